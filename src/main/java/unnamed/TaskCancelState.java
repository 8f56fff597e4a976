package unnamed;

/** A task executor state: {@link #g} is true while work is running, guarded by {@link #e}. */
public final class TaskCancelState {
    public final Object lock = new Object();
    public boolean cancelTasks;
}
