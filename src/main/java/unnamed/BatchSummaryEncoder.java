package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for BatchSummary: writes its fields under their snake_case names.
 */
public final class BatchSummaryEncoder implements Acceptor {
    public static final BatchSummaryEncoder INSTANCE = new BatchSummaryEncoder();
    public static final FieldName TOTAL_KEY = FieldName.named("total");
    public static final FieldName FAILED_KEY = FieldName.named("failed");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        BatchSummary record = (BatchSummary) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addIntField(TOTAL_KEY, record.total);
        encoderContext.addIntField(FAILED_KEY, record.failed);
    }
}
