package unnamed;

/** What a record reader needs from its document: the factory for its (decrypting) stream. */
public final class ReaderContext {
    public final StreamFactory streamFactory;

    public ReaderContext(StreamFactory streamFactory) {
        this.streamFactory = streamFactory;
    }
}
