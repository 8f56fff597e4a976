package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for SessionSummary: writes the session's id, name, mode, whether it
 * was finished and its photo count.
 */
public final class SessionSummaryEncoder implements Acceptor {
    public static final SessionSummaryEncoder INSTANCE = new SessionSummaryEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");
    public static final FieldName MODE_KEY = FieldName.named("mode");
    public static final FieldName FINISHED_KEY = FieldName.named("finished");
    public static final FieldName PHOTO_COUNT_KEY = FieldName.named("photo_count");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        SessionSummary record = (SessionSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
        encoderContext.addField(MODE_KEY, record.mode);
        encoderContext.addBooleanField(FINISHED_KEY, record.finished);
        encoderContext.addIntField(PHOTO_COUNT_KEY, record.photoCount);
    }
}
