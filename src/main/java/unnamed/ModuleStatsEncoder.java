package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for ModuleStats: writes its fields under their snake_case names.
 */
public final class ModuleStatsEncoder implements Acceptor {
    public static final ModuleStatsEncoder INSTANCE = new ModuleStatsEncoder();
    public static final FieldName COUNT_KEY = FieldName.named("count");
    public static final FieldName TOTAL_MILLIS_KEY = FieldName.named("total_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        ModuleStats record = (ModuleStats) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLongField(COUNT_KEY, record.count);
        encoderContext.addLongField(TOTAL_MILLIS_KEY, record.totalMillis);
    }
}
