package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that hands every call on to another one, a Guava ListenableFuture or a ListenableFuture2.
 * The futures of camera providers, capture stages and tasks share it.
 */
public abstract class ForwardingFuture implements ListenableFuture2 {
    public final Future<?> delegate;

    protected ForwardingFuture(Future<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        if (delegate instanceof ListenableFuture) {
            ((ListenableFuture<?>) delegate).addListener(listener, executor);
        } else {
            ((ListenableFuture2) delegate).addListener(listener, executor);
        }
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
