package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for SessionOptions: writes its fields under their snake_case names.
 */
public final class SessionOptionsEncoder implements Acceptor {
    public static final SessionOptionsEncoder INSTANCE = new SessionOptionsEncoder();
    public static final FieldName ENABLED_KEY = FieldName.named("enabled");
    public static final FieldName MAX_ITEMS_KEY = FieldName.named("max_items");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        SessionOptions record = (SessionOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(ENABLED_KEY, record.enabled);
        encoderContext.addIntField(MAX_ITEMS_KEY, record.maxItems);
    }
}
