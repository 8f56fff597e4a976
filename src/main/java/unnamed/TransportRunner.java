package unnamed;

/** Sends encoded events; the callback hears when the event is scheduled or why it failed. */
public interface TransportRunner {

    void send(EncodedEvent event, Preconditions2 callback);
}
