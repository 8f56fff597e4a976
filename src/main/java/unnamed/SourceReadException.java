package unnamed;

/** Thrown when reading from a media source fails. */
public class SourceReadException extends RuntimeException {
    public SourceReadException(String message) {
        super(message);
    }

    public SourceReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
