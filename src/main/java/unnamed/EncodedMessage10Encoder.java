package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage10: writes its fields under their snake_case names.
 */
public final class EncodedMessage10Encoder implements Acceptor {
    public static final EncodedMessage10Encoder INSTANCE = new EncodedMessage10Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage10 record = (EncodedMessage10) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
