package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for RequestOptions: writes its fields under their snake_case names.
 */
public final class RequestOptionsEncoder implements Acceptor {
    public static final RequestOptionsEncoder INSTANCE = new RequestOptionsEncoder();
    public static final FieldName ENABLED_KEY = FieldName.named("enabled");
    public static final FieldName MAX_ITEMS_KEY = FieldName.named("max_items");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        RequestOptions record = (RequestOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(ENABLED_KEY, record.enabled);
        encoderContext.addIntField(MAX_ITEMS_KEY, record.maxItems);
    }
}
