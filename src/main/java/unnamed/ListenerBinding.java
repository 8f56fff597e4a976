package unnamed;

/** Binds a listener to the event source whose events it follows. */
public final class ListenerBinding {
    public final EventSource core;

    public ListenerBinding(EventSource core) {
        this.core = core;
    }
}
