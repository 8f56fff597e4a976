package unnamed;

/**
 * Where transports hand their events: the data transport runtime, which uploads them to
 * Google's logging back end (outside the app).
 */
public interface EncoderBackend {

    void send(PayloadEncoder transport, EncodedEvent event, Preconditions2 callback);
}
