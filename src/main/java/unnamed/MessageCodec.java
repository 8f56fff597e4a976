package unnamed;

/** Reads, writes, merges and compares the messages of one class. */
public interface MessageCodec {

    void makeImmutable(Object message);

    boolean isComplete(Object message);

    void parse(Object message, byte[] data, int position, int limit, DecodeContext context);

    int hashFields(MessageBase message);

    int serializedSize(MessageLike message);

    void merge(Object target, Object source);

    void write(Object message, ResultPayload output);

    boolean fieldsEqual(MessageBase first, MessageBase second);

    MessageBase newInstance();

    /** Merges source into target (the name builders use). */
    default void mergeFrom(Object target, Object source) {
        merge(target, source);
    }
}
