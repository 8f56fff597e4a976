package unnamed;

/** Holds the share request waiting to be sent once the screen can show the chooser. */
public final class ValueConsumer2Holder {
    public ShareRequest request;
    public ShareRequest pendingRequest;
}
