package unnamed;

/** Adds to repeated message fields. */
public final class MessageSupport {

    private MessageSupport() {
    }

    public static void addAll(Iterable values, MessageList list) {
        ProtoInternal.addAllTo(values, list);
    }
}
