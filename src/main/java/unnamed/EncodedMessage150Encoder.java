package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage150: writes its fields under their snake_case names.
 */
public final class EncodedMessage150Encoder implements Acceptor {
    public static final EncodedMessage150Encoder INSTANCE = new EncodedMessage150Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage150 record = (EncodedMessage150) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
