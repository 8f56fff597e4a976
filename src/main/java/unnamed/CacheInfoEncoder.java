package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for CacheInfo: writes its fields under their snake_case names.
 */
public final class CacheInfoEncoder implements Acceptor {
    public static final CacheInfoEncoder INSTANCE = new CacheInfoEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        CacheInfo record = (CacheInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
