package unnamed;

/** Forwards messages to the handler it was made with. */
public final class MessageForwarder {
    public final MessageHandler delegate;

    public MessageForwarder(MessageHandler delegate) {
        this.delegate = delegate;
    }
}
