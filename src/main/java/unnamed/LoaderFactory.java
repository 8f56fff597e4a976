package unnamed;

import android.os.Looper;

/** Creates the loader that reads one media item of an export. */
public interface LoaderFactory {
    MediaLoader createAssetLoader(RendererConfig item, Looper looper, LoaderListener listener, LoaderBufferPool bufferPool);
}
