package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Callbacks on futures and forwarding of one future's outcome to another. */
public final class Futures {
    private Futures() {
    }

    /** Calls accept with the value, or onFailure with the cause, when the future completes. */
    public static void addCallback(ListenableFuture<?> future, LifecycleCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause() != null ? e.getCause() : e);
                return;
            } catch (Throwable t) {
                callback.onFailure(t);
                return;
            }
            callback.accept(value);
        }, executor);
    }

    /** A capture-stage future that has already failed with the cause. */
    public static FutureResult immediateFailed(Throwable cause) {
        SettableFuture<Object> failed = SettableFuture.create();
        failed.setException(cause);
        return new Propagated(failed);
    }

    /** The task's future seen as a Guava future with the same outcome; cancelling it cancels the task. */
    public static ListenableFuture<Object> listenable(ListenableFuture2 task) {
        SettableFuture<Object> copy = SettableFuture.create();
        task.addListener(() -> forward(task, copy::set, copy::setException), Runnable::run);
        copy.addListener(() -> {
            if (copy.isCancelled()) {
                task.cancel(true);
            }
        }, Runnable::run);
        return copy;
    }

    /** A future with the same outcome whose cancellation does not cancel the original. */
    public static FutureResult propagate(ListenableFuture<?> future) {
        SettableFuture<Object> copy = SettableFuture.create();
        future.addListener(() -> forward(future, copy::set, copy::setException), Runnable::run);
        return new Propagated(copy);
    }

    /** Completes the completer with the future's value or failure once it is done. */
    public static void propagateTo(ListenableFuture2 future, FutureSource completer) {
        future.addListener(() -> forward(future, completer::set, completer::setException), Runnable::run);
    }

    /** A capture-stage future backed by a settable Guava future. */
    private static final class Propagated extends ForwardingFuture implements FutureResult {
        Propagated(SettableFuture<Object> delegate) {
            super(delegate);
        }
    }

    /** Hands the done future's value to onValue, or its failure (an ExecutionException's cause) to onFailure. */
    private static void forward(Future<?> done, Consumer<Object> onValue, Consumer<Throwable> onFailure) {
        try {
            onValue.accept(done.get());
        } catch (ExecutionException e) {
            onFailure.accept(e.getCause() != null ? e.getCause() : e);
        } catch (Throwable t) {
            onFailure.accept(t);
        }
    }
}
