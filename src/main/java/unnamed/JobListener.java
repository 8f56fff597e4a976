package unnamed;

/** Told when a job ran, and whether its work should be rescheduled. */
public interface JobListener {
    void onExecuted(JobKey key, boolean reschedule);
}
