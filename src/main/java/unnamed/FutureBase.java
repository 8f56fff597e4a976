package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future completed once by swapping its state from null: to the value (NULL_VALUE for null),
 * to a FailureResult, or to a CancelledState. Waiters and listeners are released after the swap.
 */
public abstract class FutureBase implements ListenableFuture2 {
    public static final AtomicReferenceFieldUpdater<FutureBase, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "state");
    public static final CancelledState cancelledMarker = new CancelledState(null);
    private static final Object NULL_VALUE = new Object();
    /** Writes the fields of waiter nodes with the ordering the waiter list needs. */
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    /** Publishes a waiter node's thread and link without full volatile writes. */
    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<ThreadNode, Thread> THREAD =
                AtomicReferenceFieldUpdater.newUpdater(ThreadNode.class, Thread.class, "thread");
        private static final AtomicReferenceFieldUpdater<ThreadNode, ThreadNode> NEXT =
                AtomicReferenceFieldUpdater.newUpdater(ThreadNode.class, ThreadNode.class, "next");

        public void putThread(ThreadNode node, Thread thread) {
            THREAD.lazySet(node, thread);
        }

        public void putNext(ThreadNode node, ThreadNode next) {
            NEXT.lazySet(node, next);
        }
    }

    public volatile Object state;
    private final ArrayList<Object[]> listeners = new ArrayList<>();

    /** Wakes every thread waiting in get and runs the listeners added so far. */
    public static void releaseWaiters(FutureBase future) {
        ArrayList<Object[]> toRun;
        synchronized (future) {
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Object[] entry : toRun) {
            execute((Runnable) entry[0], (Executor) entry[1]);
        }
    }

    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException ignored) {
            // A rejecting executor must not stop the other listeners.
        }
    }

    protected final boolean complete(Object newState) {
        if (stateUpdater.compareAndSet(this, null, newState)) {
            releaseWaiters(this);
            return true;
        }
        return false;
    }

    public boolean set(Object value) {
        return complete(value == null ? NULL_VALUE : value);
    }

    public boolean setException(Throwable error) {
        return complete(new FailureResult(error));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(cancelledMarker);
    }

    @Override
    public boolean isCancelled() {
        return state instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return state != null;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (state == null) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        execute(listener, executor);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (state == null) {
                wait();
            }
        }
        return report(state);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (state == null) {
                long remaining = deadline - System.nanoTime();
                if (remaining <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, remaining);
            }
        }
        return report(state);
    }

    private static Object report(Object s) throws ExecutionException {
        if (s instanceof CancelledState) {
            CancellationException e = new CancellationException("Future was cancelled");
            e.initCause(((CancelledState) s).cause);
            throw e;
        }
        if (s instanceof FailureResult) {
            throw new ExecutionException(((FailureResult) s).cause);
        }
        return s == NULL_VALUE ? null : s;
    }
}
