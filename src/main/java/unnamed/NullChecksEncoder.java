package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for NullChecks. NullChecks holds no state, so its record is an object
 * without fields and nothing is added to the context; any other value is refused.
 */
public final class NullChecksEncoder implements Acceptor {
    public static final NullChecksEncoder INSTANCE = new NullChecksEncoder();

    @Override
    public final void accept(Object value, Object context) throws IOException {
        if (!(value instanceof NullChecks)) {
            throw new EncodingException("NullChecksEncoder cannot encode " + value);
        }
    }
}
