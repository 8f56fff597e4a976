package unnamed;

import java.util.concurrent.Executor;

/**
 * A dispatcher that runs every task on the given executor.
 */
public final class ExecutorDispatcher extends ContinuationDispatcher {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(Pipeline context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
