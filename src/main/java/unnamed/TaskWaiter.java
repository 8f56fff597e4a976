package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Blocks until a pending task finishes, up to a timeout, and returns its result. */
public final class TaskWaiter {
    private TaskWaiter() {
    }

    public static Object await(PendingTask task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        return task.await(timeout, unit);
    }
}
