package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for MessageLiteBase: writes the message's type and whether it is
 * still mutable, the only state every lite message shares.
 */
public final class MessageLiteBaseEncoder implements Acceptor {
    public static final MessageLiteBaseEncoder INSTANCE = new MessageLiteBaseEncoder();
    public static final FieldName TYPE_KEY = FieldName.named("type");
    public static final FieldName MUTABLE_KEY = FieldName.named("mutable");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        MessageLiteBase record = (MessageLiteBase) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(TYPE_KEY, record.getClass().getName());
        encoderContext.addBooleanField(MUTABLE_KEY, record.isMutable());
    }
}
