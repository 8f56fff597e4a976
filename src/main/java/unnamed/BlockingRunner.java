package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Runs a render job on its executor and waits for it to finish, then runs the cleanup. */
public final class BlockingRunner {
    /** A render gets at most this long before it counts as failed. */
    public static final long TIMEOUT_MINUTES = 10;

    private BlockingRunner() {
    }

    /** Throws the job's failure, or an IllegalStateException on timeout, after the cleanup ran. */
    public static void run(Executor executor, RenderJob job, Runnable cleanup) throws Exception {
        try {
            executor.execute(job);
            if (!job.done.await(TIMEOUT_MINUTES, TimeUnit.MINUTES)) {
                throw new IllegalStateException("Presentation video render timed out");
            }
        } finally {
            cleanup.run();
        }
        Object error = ((AtomicReference) job.failure).get();
        if (error instanceof Exception) {
            throw (Exception) error;
        }
        if (error instanceof Throwable) {
            throw new IllegalStateException((Throwable) error);
        }
    }
}
