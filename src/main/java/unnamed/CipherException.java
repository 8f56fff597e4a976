package unnamed;

/** A failure to set up or run a document cipher. */
public final class CipherException extends RuntimeException {
    public CipherException(String message) {
        super(message);
    }

    public CipherException(Throwable cause) {
        super(cause);
    }
}
