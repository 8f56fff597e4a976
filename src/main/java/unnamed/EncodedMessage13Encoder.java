package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage13: writes its fields under their snake_case names.
 */
public final class EncodedMessage13Encoder implements Acceptor {
    public static final EncodedMessage13Encoder INSTANCE = new EncodedMessage13Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage13 record = (EncodedMessage13) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
