package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage38: writes its fields under their snake_case names.
 */
public final class EncodedMessage38Encoder implements Acceptor {
    public static final EncodedMessage38Encoder INSTANCE = new EncodedMessage38Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage38 record = (EncodedMessage38) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
