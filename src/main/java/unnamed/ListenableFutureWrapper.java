/*
 * Presents a background job as a ListenableFuture. The constructor creates a settable future and
 * registers, on the job, a completion action built around this wrapper. Every Future and listener
 * method then forwards to that settable future, and cancellation is judged from its state.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureWrapper implements ListenableFuture2 {
    public final SettableResultFuture future;

    public ListenableFutureWrapper(BackgroundJob job) {
        SettableResultFuture resultFuture = new SettableResultFuture();
        this.future = resultFuture;
        JobCompletionAction completionAction = new JobCompletionAction(1, this);
        // The completion handler is registered as soon as the wrapper is built, so no listener
        // call can come before it.
        job.invokeOnCompletion(true, new ResumeTask(1, completionAction));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, java.util.concurrent.ExecutionException {
        return this.future.get();
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        // Reports cancelled only when the future's state object is a CancelledState.
        return this.future.state instanceof CancelledState;
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, java.util.concurrent.ExecutionException, TimeoutException {
        return this.future.get(timeout, timeUnit);
    }
}
