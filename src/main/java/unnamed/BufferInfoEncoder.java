package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for BufferInfo: writes its fields under their snake_case names.
 */
public final class BufferInfoEncoder implements Acceptor {
    public static final BufferInfoEncoder INSTANCE = new BufferInfoEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        BufferInfo record = (BufferInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
