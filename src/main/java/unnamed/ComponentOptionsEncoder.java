package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for ComponentOptions: writes its fields under their snake_case names.
 */
public final class ComponentOptionsEncoder implements Acceptor {
    public static final ComponentOptionsEncoder INSTANCE = new ComponentOptionsEncoder();
    public static final FieldName ENABLED_KEY = FieldName.named("enabled");
    public static final FieldName MAX_ITEMS_KEY = FieldName.named("max_items");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        ComponentOptions record = (ComponentOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(ENABLED_KEY, record.enabled);
        encoderContext.addIntField(MAX_ITEMS_KEY, record.maxItems);
    }
}
