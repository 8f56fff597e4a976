package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for DeviceDetails: writes its fields under their snake_case names.
 */
public final class DeviceDetailsEncoder implements Acceptor {
    public static final DeviceDetailsEncoder INSTANCE = new DeviceDetailsEncoder();
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");
    public static final FieldName TIMESTAMP_MILLIS_KEY = FieldName.named("timestamp_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        DeviceDetails record = (DeviceDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(DESCRIPTION_KEY, record.description);
        encoderContext.addLongField(TIMESTAMP_MILLIS_KEY, record.timestampMillis);
    }
}
