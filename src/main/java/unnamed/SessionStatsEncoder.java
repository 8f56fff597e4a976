package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for SessionStats: writes its fields under their snake_case names.
 */
public final class SessionStatsEncoder implements Acceptor {
    public static final SessionStatsEncoder INSTANCE = new SessionStatsEncoder();
    public static final FieldName COUNT_KEY = FieldName.named("count");
    public static final FieldName TOTAL_MILLIS_KEY = FieldName.named("total_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        SessionStats record = (SessionStats) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLongField(COUNT_KEY, record.count);
        encoderContext.addLongField(TOTAL_MILLIS_KEY, record.totalMillis);
    }
}
