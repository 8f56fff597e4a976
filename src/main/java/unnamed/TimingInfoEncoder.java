package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for TimingInfo: writes its fields under their snake_case names.
 */
public final class TimingInfoEncoder implements Acceptor {
    public static final TimingInfoEncoder INSTANCE = new TimingInfoEncoder();
    public static final FieldName START_MILLIS_KEY = FieldName.named("start_millis");
    public static final FieldName END_MILLIS_KEY = FieldName.named("end_millis");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        TimingInfo record = (TimingInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addLongField(START_MILLIS_KEY, record.startMillis);
        encoderContext.addLongField(END_MILLIS_KEY, record.endMillis);
    }
}
