package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a render job on its executor's thread and waits for it to finish, then releases it and runs
 * the cleanup on that thread. The job is started as the transformer role of GalleryLayoutHelper
 * (kind 5, SwitchRunnable 20) and released by TaskDispatchRunnable 11.
 */
public final class BlockingRunner {
    /** A render gets at most this long before it counts as failed. */
    public static final long TIMEOUT_MINUTES = 10;

    private BlockingRunner() {
    }

    /**
     * Throws the failure of the start, the job or the cleanup, or an IllegalStateException on
     * timeout, after the cleanup ran.
     */
    public static void run(Executor executor, RenderJob job, PostRunnable cleanup) throws Exception {
        GalleryLayoutHelper transformer = new GalleryLayoutHelper(request -> job.run());
        // A start that throws (or can't be linked) is kept here by SwitchRunnable 20.
        SelectionState start = new SelectionState();
        AtomicReference cleanupError = new AtomicReference();
        try {
            executor.execute(new SwitchRunnable(transformer, 20, start));
            if (!job.done.await(TIMEOUT_MINUTES, TimeUnit.MINUTES)) {
                throw new IllegalStateException("Presentation video render timed out");
            }
        } finally {
            CountDownLatch released = new CountDownLatch(1);
            executor.execute(new TaskDispatchRunnable(transformer, cleanup, cleanupError, released, 11));
            released.await(TIMEOUT_MINUTES, TimeUnit.MINUTES);
        }
        Object error = start.error != null ? start.error
                : job.failure.get() != null ? job.failure.get() : cleanupError.get();
        if (error instanceof Exception) {
            throw (Exception) error;
        }
        if (error instanceof Throwable) {
            throw new IllegalStateException((Throwable) error);
        }
    }
}
