package unnamed;

import android.util.Log;
import android.view.Surface;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A surface shared by camera sessions, counted by use. It terminates once it is closed and no
 * longer used; terminationFuture completes then. The counters track surfaces app-wide. Built
 * from a GL error and a surface, it is an output surface handed back to its provider after the
 * error ended its use: it starts closed and is not counted.
 */
public final class SurfaceReleaser {
    public static final AtomicInteger ACTIVE_COUNT = new AtomicInteger();
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();

    public final Object lock = new Object();
    public final PendingFuture terminationFuture = new PendingFuture();
    public boolean closed;
    public int useCount;
    /** The output surface, when handed back after an error; else null. */
    public final Surface surface;
    /** The error that ended the output surface's use; else null. */
    public final GlException error;

    public SurfaceReleaser() {
        this.surface = null;
        this.error = null;
        logUseCounts(ACTIVE_COUNT.incrementAndGet(), TOTAL_COUNT.incrementAndGet(), "Surface created");
        // On termination the live count goes down again.
        terminationFuture.addListener(new DispatchRunnable3(this, 16, Log.getStackTraceString(new Exception())),
                CameraExecutors.directExecutor());
    }

    public SurfaceReleaser(GlException error, Surface surface) {
        this.surface = surface;
        this.error = error;
        this.closed = true;
        terminationFuture.set(null);
    }

    /** Marks one more user; fails when the surface is already closed. */
    public final void acquire() {
        synchronized (lock) {
            if (useCount == 0 && closed) {
                throw new ConfigurationException("Cannot begin use on a closed surface.");
            }
            useCount++;
        }
    }

    /** Ends one use; the last use of a closed surface terminates it. */
    public final void release() {
        boolean terminate;
        synchronized (lock) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            terminate = useCount == 0 && closed;
        }
        if (terminate) {
            terminationFuture.set(null);
        }
    }

    public final void close() {
        boolean terminate;
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            terminate = useCount == 0;
        }
        if (terminate) {
            terminationFuture.set(null);
        }
    }

    public final void logUseCounts(int active, int total, String event) {
        Log.d("DeferrableSurface", event + "[total_surfaces=" + total + ", used_surfaces=" + active + "](" + this + "}");
    }
}
