package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An output surface offered to a processor. The processor takes the surface with getSurface and
 * names the callback that runs, on its executor, when the consumer asks for the surface back.
 */
public final class OutputSurfaceRequest {
    public final Surface surface;
    private Executor executor;
    private Runnable closeCallback;

    public OutputSurfaceRequest(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, Runnable closeCallback) {
        synchronized (this) {
            this.executor = executor;
            this.closeCallback = closeCallback;
        }
        return surface;
    }

    /** Asks the processor to stop drawing into the surface; it answers on its executor. */
    public void requestClose() {
        Executor target;
        Runnable callback;
        synchronized (this) {
            target = executor;
            callback = closeCallback;
        }
        if (target != null) {
            target.execute(callback);
        }
    }
}
