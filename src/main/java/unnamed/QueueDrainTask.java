package unnamed;

/** Runs the tasks queued on a GL executor, oldest first, until the queue is empty or released. */
public final class QueueDrainTask implements GlTask {
    public final GlThreadExecutor executor;

    public QueueDrainTask(GlThreadExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() throws Exception {
        while (true) {
            GlTask next;
            synchronized (executor.lock) {
                if (executor.released) {
                    return;
                }
                next = (GlTask) executor.pendingTasks.poll();
            }
            if (next == null) {
                return;
            }
            next.run();
        }
    }
}
