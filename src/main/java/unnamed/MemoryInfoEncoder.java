package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for MemoryInfo: writes its fields under their snake_case names.
 */
public final class MemoryInfoEncoder implements Acceptor {
    public static final MemoryInfoEncoder INSTANCE = new MemoryInfoEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        MemoryInfo record = (MemoryInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
