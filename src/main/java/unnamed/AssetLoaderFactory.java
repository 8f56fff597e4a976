package unnamed;

import android.os.Looper;

/** Creates the asset loader for a media item. */
public interface AssetLoaderFactory {
    ExportAssetLoader createAssetLoader(ExportMediaItem mediaItem, Looper looper, AssetLoaderListener listener, AssetLoaderOptions options);
}
