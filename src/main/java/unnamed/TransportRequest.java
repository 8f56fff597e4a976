package unnamed;

/** An event to send: which backend takes it and its payload. */
public final class TransportRequest {
    public final String backendName;
    public final EventPayload payload;

    public TransportRequest(String backendName, EventPayload payload) {
        this.backendName = backendName;
        this.payload = payload;
    }
}
