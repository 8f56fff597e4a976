package unnamed;

import android.media.Image;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * A reader for captures that bring no result metadata: images are passed on as they come,
 * without waiting to be paired with a capture result.
 */
public final class NoMetadataReader implements ImageReaderProxy {
    private final ImageReaderProxy delegate;

    public NoMetadataReader(ImageReaderProxy delegate) {
        this.delegate = delegate;
    }

    @Override
    public Surface getSurface() {
        return delegate.getSurface();
    }

    @Override
    public Image acquireLatestImage() {
        return delegate.acquireLatestImage();
    }

    @Override
    public void setListener(ReaderListener listener, Executor executor) {
        delegate.setListener(listener, executor);
    }

    @Override
    public void close() {
        delegate.close();
    }
}
