package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A forwarding image that is closed at most once, however often close is called. */
public final class hz1 extends im1 {
    private final AtomicBoolean closed = new AtomicBoolean();

    public hz1(e02 delegate) {
        super(delegate);
    }

    @Override
    public void close() {
        if (closed.compareAndSet(false, true)) {
            super.close();
        }
    }
}
