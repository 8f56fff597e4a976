package unnamed;

/** Holds the event dispatcher whose period list is refreshed when the timeline changes. */
public final class LayoutHolder {
    public final EventDispatcher dispatcher;

    public LayoutHolder(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
