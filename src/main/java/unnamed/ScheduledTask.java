package unnamed;

/** A measurement task that can be scheduled once at a time on a TaskHost. */
public abstract class ScheduledTask implements Runnable {
    public final TaskHost scheduler;
    public volatile long scheduledAt;

    protected ScheduledTask(TaskHost scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void execute();

    @Override
    public final void run() {
        scheduledAt = 0;
        execute();
    }

    /** Schedules the task after delayMs, replacing an earlier schedule. */
    public final void schedule(long delayMs) {
        cancel();
        scheduledAt = System.currentTimeMillis();
        scheduler.schedule(this, Math.max(delayMs, 0));
    }

    public final void cancel() {
        scheduledAt = 0;
        scheduler.cancel(this);
    }

    public final boolean isScheduled() {
        return scheduledAt != 0;
    }
}
