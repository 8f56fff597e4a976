/*
 * Writes a crash event into an encoder context as six named fields: timestamp as a long, then
 * type, app, device, log and rollouts as objects, in that order. The shared INSTANCE holds no
 * state. The model is cast to CrashEventValue, so any other type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements Acceptor {
    public static final EventEncoder INSTANCE = new EventEncoder();
    /**
     * The field names are made once at class load and reused for every event encoded.
     */
    public static final FieldName timestampKey = FieldName.named("timestamp");
    public static final FieldName typeKey = FieldName.named("type");
    public static final FieldName appKey = FieldName.named("app");
    public static final FieldName deviceKey = FieldName.named("device");
    public static final FieldName logKey = FieldName.named("log");
    public static final FieldName rolloutsKey = FieldName.named("rollouts");

    @Override
    public final void a(Object model, Object context) throws IOException {
        CrashEvent event = (CrashEvent) model;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.putLong(timestampKey, ((CrashEventValue) event).timestamp);
        encoderContext.put(typeKey, ((CrashEventValue) event).type);
        encoderContext.put(appKey, ((CrashEventValue) event).app);
        encoderContext.put(deviceKey, ((CrashEventValue) event).device);
        encoderContext.put(logKey, ((CrashEventValue) event).log);
        encoderContext.put(rolloutsKey, ((CrashEventValue) event).rollouts);
    }
}
