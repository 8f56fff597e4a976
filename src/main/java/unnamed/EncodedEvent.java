package unnamed;

/** An encoded event payload with its upload priority. */
public final class EncodedEvent {
    public final byte[] payload;
    public final EventPriority priority;

    public EncodedEvent(byte[] payload, EventPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
