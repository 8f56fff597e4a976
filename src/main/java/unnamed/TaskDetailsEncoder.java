package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for TaskDetails: writes its fields under their snake_case names.
 */
public final class TaskDetailsEncoder implements Acceptor {
    public static final TaskDetailsEncoder INSTANCE = new TaskDetailsEncoder();
    public static final FieldName DESCRIPTION_KEY = FieldName.named("description");
    public static final FieldName TIMESTAMP_MILLIS_KEY = FieldName.named("timestamp_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        TaskDetails record = (TaskDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(DESCRIPTION_KEY, record.description);
        encoderContext.addLongField(TIMESTAMP_MILLIS_KEY, record.timestampMillis);
    }
}
