package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EventDetails: writes its fields under their snake_case names.
 */
public final class EventDetailsEncoder implements Acceptor {
    public static final EventDetailsEncoder INSTANCE = new EventDetailsEncoder();
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");
    public static final FieldName TIMESTAMP_MILLIS_KEY = FieldName.named("timestamp_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EventDetails record = (EventDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(DESCRIPTION_KEY, record.description);
        encoderContext.addLongField(TIMESTAMP_MILLIS_KEY, record.timestampMillis);
    }
}
