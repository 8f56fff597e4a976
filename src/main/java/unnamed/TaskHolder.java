package unnamed;

/** Carries the task a posted callable completes. */
public final class TaskHolder {
    public final CallableTask task;

    public TaskHolder(CallableTask task) {
        this.task = task;
    }
}
