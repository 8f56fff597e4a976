package unnamed;

/** The video task controller's current state; status is the event's state. */
public final class TaskState extends VideoPrepareEvent {
    public final int status;

    public TaskState(long requestId, int status, int action, Object item, Object record, Object error) {
        super(requestId, status, action, item, record, error);
        this.status = status;
    }
}
