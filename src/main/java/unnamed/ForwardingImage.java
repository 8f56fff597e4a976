package unnamed;

import java.util.ArrayList;

/** An image that forwards to another and tells its close listeners when it is closed. */
public class ForwardingImage implements CloseableImage {
    public final CloseableImage delegate;
    private final ArrayList<ReaderImageCloseListener> closeListeners = new ArrayList<>();

    public ForwardingImage(CloseableImage delegate) {
        this.delegate = delegate;
    }

    /** Adds a close listener. */
    public final synchronized void addCloseListener(ReaderImageCloseListener listener) {
        closeListeners.add(listener);
    }

    @Override
    public int getFormat() {
        return delegate.getFormat();
    }

    @Override
    public ImagePlane[] getPlanes() {
        return delegate.getPlanes();
    }

    @Override
    public void close() {
        delegate.close();
        ArrayList<ReaderImageCloseListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(closeListeners);
        }
        for (ReaderImageCloseListener listener : listeners) {
            listener.onImageClose(this);
        }
    }
}
