package unnamed;

/** Forwards analytics events to a message sink (see AnalyticsEventListener kind 1). */
public final class EventForwarder {
    public final Object sink;

    public EventForwarder(CaptureSink sink) {
        this.sink = sink;
    }
}
