package unnamed;

/** An action run for one event; the event's type depends on the source. */
public interface EventAction {
    void accept(Object event);
}
