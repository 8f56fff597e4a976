package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for NullChecks. NullChecks holds no state, so a record of it is
 * written as an object without fields; anything else passed in throws ClassCastException.
 */
public final class NullChecksEncoder implements Acceptor {
    public static final NullChecksEncoder INSTANCE = new NullChecksEncoder();

    @Override
    public final void accept(Object value, Object context) throws IOException {
        NullChecks.class.cast(value);
        EncoderContext.class.cast(context);
    }
}
