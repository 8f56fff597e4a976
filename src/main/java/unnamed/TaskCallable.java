package unnamed;

import java.util.concurrent.Callable;

/** Runs a GL task and lets a failure surface through the returned future (kind 9). */
public final class TaskCallable implements Callable<Object> {
    public final GlThreadExecutor executor;
    public final int kind;
    public final GlTask task;

    public TaskCallable(GlThreadExecutor executor, int kind, GlTask task) {
        this.executor = executor;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        task.run();
        return null;
    }
}
