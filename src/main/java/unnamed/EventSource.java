package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of control events: its listeners, whether its flag is on, and the object it wraps.
 * Events are Sinks applied to each listener in turn.
 */
public final class EventSource {
    /** The registered listeners and the flag of the last event sent. */
    public static final class Listeners {
        public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
        public int lastEventFlag = -1;

        public void add(Object listener) {
            listeners.addIfAbsent(listener);
        }

        public void remove(Object listener) {
            listeners.remove(listener);
        }

        public void sendEvent(int eventFlag, Sink event) {
            lastEventFlag = eventFlag;
            for (Object listener : listeners) {
                event.accept(listener);
            }
        }
    }

    public final Listeners listeners = new Listeners();
    public boolean flagEnabled;
    public Object source;

    public EventSource(Object source) {
        this.source = source;
    }
}
