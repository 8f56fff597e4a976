package unnamed;

/** Codec of message-set messages: all their content is unknown fields (see MessageSchema). */
public final class MessageSetCodec implements MessageCodec {
    public final UnknownFieldHandler unknownFields;
    public final MessageSchema schema;

    public MessageSetCodec(UnknownFieldHandler unknownFields, ExtensionHandler extensions, MessageBase defaultInstance) {
        this.unknownFields = unknownFields;
        this.schema = new MessageSchema(extensions, defaultInstance);
    }

    @Override
    public void makeImmutable(Object message) {
        schema.makeImmutable(message);
    }

    @Override
    public boolean isComplete(Object message) {
        return true;
    }

    @Override
    public void parse(Object message, byte[] data, int position, int limit, DecodeContext context) {
        schema.parse(message, data, position, limit, context);
    }

    @Override
    public int hashFields(MessageBase message) {
        return schema.hashFields(message);
    }

    @Override
    public int serializedSize(MessageLike message) {
        return schema.serializedSize(message);
    }

    @Override
    public void merge(Object target, Object source) {
        unknownFields.merge(target, source);
    }

    @Override
    public void write(Object message, ResultPayload output) {
        schema.write(message, output);
    }

    @Override
    public boolean fieldsEqual(MessageBase first, MessageBase second) {
        return schema.fieldsEqual(first, second);
    }

    @Override
    public MessageBase newInstance() {
        return schema.newInstance();
    }
}
