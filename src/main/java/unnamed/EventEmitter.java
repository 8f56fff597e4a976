package unnamed;

/** Puts events into an event buffer at a time. */
public abstract class EventEmitter {
    /** Adds the events as one entry (null adds nothing). */
    public static void emit(long timeUs, EventBuffer buffer, Object events) {
        if (events != null) {
            buffer.add(timeUs, events);
        }
    }

    /** Adds each element of an Iterable as its own entry, all at the same time. */
    public static void emitBatch(long timeUs, EventBuffer buffer, Object events) {
        if (events instanceof Iterable) {
            for (Object event : (Iterable) events) {
                buffer.add(timeUs, event);
            }
        } else {
            emit(timeUs, buffer, events);
        }
    }
}
