package unnamed;

/** A task executor state: {@link #cancelTasks} is true while work is running, guarded by {@link #lock}. */
public final class TaskCancelState {
    public final Object lock = new Object();
    public boolean cancelTasks;
}
