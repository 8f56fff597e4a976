package unnamed;

/** Builder of a lite message; instance is the message being built. */
public abstract class MessageBuilder extends AbstractMessageBuilder {
    public MessageBase instance;

    public MessageBuilder(MessageBase defaultInstance) {
        super(defaultInstance);
        this.instance = (MessageBase) message;
    }

    /** Builds an index message such as "Index:3, Size:2" (capacity hint unused). */
    public static String build(int size, int index, byte capacity, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }
}
