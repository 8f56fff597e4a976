package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for UploadSummary: writes its fields under their snake_case names.
 */
public final class UploadSummaryEncoder implements Acceptor {
    public static final UploadSummaryEncoder INSTANCE = new UploadSummaryEncoder();
    public static final FieldName TOTAL_KEY = FieldName.named("total");
    public static final FieldName FAILED_KEY = FieldName.named("failed");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        UploadSummary record = (UploadSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addIntField(TOTAL_KEY, record.total);
        encoderContext.addIntField(FAILED_KEY, record.failed);
    }
}
