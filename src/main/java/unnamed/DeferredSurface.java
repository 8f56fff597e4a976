package unnamed;

import android.view.Surface;

/**
 * A surface handed out to the camera that may not exist yet. Closing it means no new user may
 * take it; its termination future completes once it is closed, after which the owner may release
 * what backs the surface.
 */
public abstract class DeferredSurface {
    public final PendingFuture terminationFuture = new PendingFuture();
    private boolean closed;

    /** The surface, once it can be provided. */
    public abstract Surface provideSurface();

    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        terminationFuture.set(null);
    }
}
