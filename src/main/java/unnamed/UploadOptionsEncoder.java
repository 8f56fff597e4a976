package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for UploadOptions: writes its fields under their snake_case names.
 */
public final class UploadOptionsEncoder implements Acceptor {
    public static final UploadOptionsEncoder INSTANCE = new UploadOptionsEncoder();
    public static final FieldName ENABLED_KEY = FieldName.named("enabled");
    public static final FieldName MAX_ITEMS_KEY = FieldName.named("max_items");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        UploadOptions record = (UploadOptions) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addBooleanField(ENABLED_KEY, record.enabled);
        encoderContext.addIntField(MAX_ITEMS_KEY, record.maxItems);
    }
}
