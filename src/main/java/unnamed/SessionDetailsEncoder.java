package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for SessionDetails: writes its fields under their snake_case names.
 */
public final class SessionDetailsEncoder implements Acceptor {
    public static final SessionDetailsEncoder INSTANCE = new SessionDetailsEncoder();
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");
    public static final FieldName TIMESTAMP_MILLIS_KEY = FieldName.named("timestamp_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        SessionDetails record = (SessionDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(DESCRIPTION_KEY, record.description);
        encoderContext.addLongField(TIMESTAMP_MILLIS_KEY, record.timestampMillis);
    }
}
