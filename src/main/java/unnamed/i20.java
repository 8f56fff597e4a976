package unnamed;

/** Forwards messages to the handler it was made with. */
public final class i20 {
    public final MessageHandler delegate;

    public i20(MessageHandler delegate) {
        this.delegate = delegate;
    }
}
