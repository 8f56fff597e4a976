package unnamed;

/**
 * A transport for one log source: events are turned into bytes by the transformer and handed to
 * the backend (the data transport runtime, which leaves the app).
 */
public final class PayloadEncoder implements TransportRunner {
    public final SourceContext clock;
    public final String name;
    public final PayloadEncoding encoding;
    public final PayloadTransformer transformer;
    public final EncoderBackend backend;

    public PayloadEncoder(SourceContext clock, String name, PayloadEncoding encoding, PayloadTransformer transformer, EncoderBackend backend) {
        this.clock = clock;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.backend = backend;
    }

    /** The bytes of an event payload, through the transformer. */
    public Object encode(Object payload) {
        return transformer.transform(payload);
    }

    @Override
    public void send(EncodedEvent event, Preconditions2 callback) {
        if (backend == null) {
            callback.onSchedule(new IllegalStateException("No transport backend is installed"));
            return;
        }
        backend.send(this, event, callback);
    }
}
