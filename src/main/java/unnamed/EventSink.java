package unnamed;

/** Receives numbered events with a payload. */
public interface EventSink {
    void onEvent(int event, Object payload);
}
