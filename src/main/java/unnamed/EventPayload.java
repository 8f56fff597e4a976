package unnamed;

/** An event as the app logs it: its code, time and content. */
public final class EventPayload {
    public final int code;
    public final long eventMillis;
    public final Object content;

    public EventPayload(int code, long eventMillis, Object content) {
        this.code = code;
        this.eventMillis = eventMillis;
        this.content = content;
    }
}
