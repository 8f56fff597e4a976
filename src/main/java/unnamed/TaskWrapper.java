package unnamed;

/**
 * Runs a task on the GL executor (kind 2). A droppable task is skipped once the executor is
 * released; a failure is reported through the executor.
 */
public final class TaskWrapper implements Runnable {
    public final int kind;
    public final GlThreadExecutor executor;
    public final GlTask task;
    public final boolean dropIfReleased;

    public TaskWrapper(int kind, GlThreadExecutor executor, GlTask task, boolean dropIfReleased) {
        this.kind = kind;
        this.executor = executor;
        this.task = task;
        this.dropIfReleased = dropIfReleased;
    }

    public TaskWrapper(int kind, GlThreadExecutor executor, TaskRunnable task, boolean dropIfReleased) {
        this(kind, executor, (GlTask) task::run, dropIfReleased);
    }

    @Override
    public void run() {
        synchronized (executor.lock) {
            if (dropIfReleased && executor.released) {
                return;
            }
        }
        try {
            task.run();
        } catch (Exception e) {
            executor.reportError(e);
        }
    }
}
