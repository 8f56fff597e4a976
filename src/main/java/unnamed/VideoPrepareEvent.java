package unnamed;

/**
 * One step of preparing a video proof for saving or sharing: the request it belongs to, its state
 * (1 idle, 2 running, 3 done, 4 failed), the action asked for, and the item, record or error.
 */
public class VideoPrepareEvent {
    public final long requestId;
    public final int state;
    public final int action;
    public final Object item;
    public final Object record;
    public final Object error;

    public VideoPrepareEvent(long requestId, int state, int action, Object item, Object record, Object error) {
        this.requestId = requestId;
        this.state = state;
        this.action = action;
        this.item = item;
        this.record = record;
        this.error = error;
    }
}
