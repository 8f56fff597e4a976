package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Turns a log event into JSON (through JsonObjectEncoder) bytes for the transport. kind is the log source version
 * the event is written for.
 */
public final class JsonTransformerA implements PayloadTransformer {
    /** Fails on a value no encoder is registered for; the protobuf transformer uses it too. */
    static final NamingPolicy FALLBACK = new NamingPolicy() {
        @Override
        public void encode(Object value, Object context) throws IOException {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        }
    };

    public final int kind;

    public JsonTransformerA(int kind) {
        this.kind = kind;
    }

    @Override
    public Object transform(Object event) {
        try {
            StringWriter out = new StringWriter();
            JsonObjectEncoder encoder = new JsonObjectEncoder(out, new HashMap(), new HashMap(), FALLBACK, true);
            encoder.encodeValue(event);
            encoder.writer.flush();
            return out.toString().getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to encode a log event", e);
        }
    }
}
