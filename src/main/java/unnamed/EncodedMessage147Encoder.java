package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for EncodedMessage147: writes its fields under their snake_case names.
 */
public final class EncodedMessage147Encoder implements Acceptor {
    public static final EncodedMessage147Encoder INSTANCE = new EncodedMessage147Encoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        EncodedMessage147 record = (EncodedMessage147) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
