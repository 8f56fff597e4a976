package unnamed;

import android.media.Image;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A reader that can be closed any number of times and hands out no image once closed. */
public final class SafeReaderProxy implements ImageReaderProxy {
    private final ImageReaderProxy delegate;
    private boolean closed;

    public SafeReaderProxy(ImageReaderProxy delegate) {
        this.delegate = delegate;
    }

    @Override
    public Surface getSurface() {
        return delegate.getSurface();
    }

    @Override
    public synchronized Image acquireLatestImage() {
        return closed ? null : delegate.acquireLatestImage();
    }

    @Override
    public void setListener(ReaderListener listener, Executor executor) {
        delegate.setListener(listener, executor);
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            delegate.close();
        }
    }
}
