package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Completion handler of a job wrapped as a future (kind 1): normal completion completes the
 * future, a cancellation cancels it and any other cause fails it.
 */
public final class JobCompletionAction {
    public final int kind;
    public final ListenableFutureWrapper wrapper;

    public JobCompletionAction(int kind, ListenableFutureWrapper wrapper) {
        this.kind = kind;
        this.wrapper = wrapper;
    }

    public void handle(Throwable cause) {
        SettableResultFuture future = wrapper.future;
        if (cause == null) {
            future.set(null);
        } else if (cause instanceof CancellationException) {
            future.cancel(false);
        } else {
            future.setException(cause);
        }
    }
}
