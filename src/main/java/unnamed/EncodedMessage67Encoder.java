package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage67: writes its fields under their snake_case names.
 */
public final class EncodedMessage67Encoder implements Acceptor {
    public static final EncodedMessage67Encoder INSTANCE = new EncodedMessage67Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage67 record = (EncodedMessage67) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
