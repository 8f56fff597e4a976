package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Owner of delayed tasks that are valid for one generation: a task whose generation is no longer
 * current does nothing. pendingFuture and callback belong to the current operation.
 */
public abstract class TaskOwner {
    public final Executor executor;
    public long generation;
    public Future<?> pendingFuture;
    public ResultCallback2 callback;

    protected TaskOwner(Executor executor) {
        this.executor = executor;
    }

    /** Completes the current operation now (its timeout ran out). */
    public abstract void flush();
}
