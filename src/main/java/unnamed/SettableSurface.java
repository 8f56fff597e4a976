package unnamed;

import android.view.Surface;

/**
 * A deferred surface whose surface is set later by its provider; surfaceFuture completes with it.
 */
public final class SettableSurface extends DeferredSurface {
    private final PendingFuture surfaceFuture = new PendingFuture();

    public ListenableFuture2 surfaceFuture() {
        return surfaceFuture;
    }

    /** Sets the surface; only the first call counts. */
    public boolean setSurface(Surface surface) {
        return surfaceFuture.set(surface);
    }

    @Override
    public Surface provideSurface() {
        try {
            return surfaceFuture.isDone() ? (Surface) surfaceFuture.get() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
