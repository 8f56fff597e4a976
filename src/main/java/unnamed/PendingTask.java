package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The result of an asynchronous task, completed once with a value or an error. */
public final class PendingTask {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;
    private volatile Exception error;

    public final void complete(Object value) {
        result = value;
        done.countDown();
    }

    public final void fail(Exception failure) {
        error = failure;
        done.countDown();
    }

    public final Object await(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for task");
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
