package unnamed;

/** A record reader could not be set up. */
public final class ReaderException extends RuntimeException {
    public ReaderException(Throwable cause) {
        super(cause);
    }
}
