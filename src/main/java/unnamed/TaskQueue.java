package unnamed;

import java.util.concurrent.Executor;

/** A background queue that runs submitted log tasks on its executor, in order. */
public final class TaskQueue {
    public final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(DispatchTask task) {
        executor.execute(task);
    }
}
