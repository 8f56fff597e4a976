package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A forwarding image that is closed at most once, however often close is called. */
public final class SingleCloseImage extends ForwardingImage {
    private final AtomicBoolean closed = new AtomicBoolean();

    public SingleCloseImage(CloseableImage delegate) {
        super(delegate);
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            super.close();
        }
    }
}
