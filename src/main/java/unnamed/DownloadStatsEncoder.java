package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for DownloadStats: writes its fields under their snake_case names.
 */
public final class DownloadStatsEncoder implements Acceptor {
    public static final DownloadStatsEncoder INSTANCE = new DownloadStatsEncoder();
    public static final FieldName COUNT_KEY = FieldName.named("count");
    public static final FieldName TOTAL_MILLIS_KEY = FieldName.named("total_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        DownloadStats record = (DownloadStats) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLongField(COUNT_KEY, record.count);
        encoderContext.addLongField(TOTAL_MILLIS_KEY, record.totalMillis);
    }
}
