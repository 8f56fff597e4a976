package unnamed;

import java.util.ArrayList;

/** An image that forwards to another and tells its close listeners when it is closed. */
public class im1 implements e02 {
    public final e02 delegate;
    private final ArrayList<gz1> closeListeners = new ArrayList<>();

    public im1(e02 delegate) {
        this.delegate = delegate;
    }

    /** Adds a close listener. */
    public final synchronized void d(gz1 listener) {
        closeListeners.add(listener);
    }

    @Override
    public int getFormat() {
        return delegate.getFormat();
    }

    @Override
    public ImagePlane[] e() {
        return delegate.e();
    }

    @Override
    public void close() {
        delegate.close();
        ArrayList<gz1> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(closeListeners);
        }
        for (gz1 listener : listeners) {
            listener.a(this);
        }
    }
}
