package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for CacheOptions: writes its fields under their snake_case names.
 */
public final class CacheOptionsEncoder implements Acceptor {
    public static final CacheOptionsEncoder INSTANCE = new CacheOptionsEncoder();
    public static final FieldName ENABLED_KEY = FieldName.named("enabled");
    public static final FieldName MAX_ITEMS_KEY = FieldName.named("max_items");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        CacheOptions record = (CacheOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(ENABLED_KEY, record.enabled);
        encoderContext.addIntField(MAX_ITEMS_KEY, record.maxItems);
    }
}
