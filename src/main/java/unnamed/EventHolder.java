package unnamed;

/** Holds the events (one event or an Iterable of them) to emit for one moment. */
public final class EventHolder {
    public Object events;

    public EventHolder(Object events) {
        this.events = events;
    }
}
