package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for OutputSummary: writes its fields under their snake_case names.
 */
public final class OutputSummaryEncoder implements Acceptor {
    public static final OutputSummaryEncoder INSTANCE = new OutputSummaryEncoder();
    public static final FieldName TOTAL_KEY = FieldName.named("total");
    public static final FieldName FAILED_KEY = FieldName.named("failed");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        OutputSummary record = (OutputSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addIntField(TOTAL_KEY, record.total);
        encoderContext.addIntField(FAILED_KEY, record.failed);
    }
}
