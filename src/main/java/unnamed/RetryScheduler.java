package unnamed;

/** Schedules another upload attempt for a target; force ignores an already scheduled one. */
public interface RetryScheduler {
    void schedule(SyncTarget target, int attempt, boolean force);
}
