package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * A camera stream asking for a surface to draw into: its resolution and whether it is the
 * primary stream. The processor provides the surface with a callback that is told, on the given
 * executor, once the camera no longer uses it; cancellation listeners run if the camera gives up
 * before that.
 */
public final class InputSurfaceRequest {
    public final Size resolution;
    public final boolean isPrimary;
    private final List<Runnable> cancellationListeners = new ArrayList<>();
    private Surface surface;
    private Executor releaseExecutor;
    private Consumer<Surface> releaseCallback;
    private boolean cancelled;

    public InputSurfaceRequest(Size resolution, boolean isPrimary) {
        this.resolution = resolution;
        this.isPrimary = isPrimary;
    }

    public void addCancellationListener(Executor executor, Runnable listener) {
        boolean runNow;
        synchronized (this) {
            runNow = cancelled;
            if (!runNow) {
                cancellationListeners.add(() -> executor.execute(listener));
            }
        }
        if (runNow) {
            executor.execute(listener);
        }
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Surface> releaseCallback) {
        synchronized (this) {
            this.surface = surface;
            this.releaseExecutor = executor;
            this.releaseCallback = releaseCallback;
        }
    }

    /** The provided surface, or null while none has been provided. */
    public synchronized Surface getSurface() {
        return surface;
    }

    /** The camera gives up on the request; a provided surface is handed back as released. */
    public void cancel() {
        List<Runnable> listeners;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;
            listeners = new ArrayList<>(cancellationListeners);
            cancellationListeners.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
        release();
    }

    /** The camera is done with the surface; its release callback runs once. */
    public void release() {
        Surface released;
        Executor executor;
        Consumer<Surface> callback;
        synchronized (this) {
            released = surface;
            executor = releaseExecutor;
            callback = releaseCallback;
            releaseCallback = null;
        }
        if (released != null && callback != null) {
            executor.execute(() -> callback.accept(released));
        }
    }
}
