package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for ResponseDetails: writes its fields under their snake_case names.
 */
public final class ResponseDetailsEncoder implements Acceptor {
    public static final ResponseDetailsEncoder INSTANCE = new ResponseDetailsEncoder();
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");
    public static final FieldName TIMESTAMP_MILLIS_KEY = FieldName.named("timestamp_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        ResponseDetails record = (ResponseDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(DESCRIPTION_KEY, record.description);
        encoderContext.addLongField(TIMESTAMP_MILLIS_KEY, record.timestampMillis);
    }
}
