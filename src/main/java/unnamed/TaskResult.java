package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** The future handed out for a task; its completer (the callback) completes it. */
public final class TaskResult implements ListenableFuture2 {
    public final ResultCallback2 callback;
    private final SettableResult delegate = new SettableResult();

    public TaskResult(ResultCallback2 callback) {
        this.callback = callback;
    }

    public boolean set(Object value) {
        return delegate.set(value);
    }

    /** Fails the result, for example when the task could not attach to its callback. */
    public boolean fail(Exception error) {
        return delegate.setException(error);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
