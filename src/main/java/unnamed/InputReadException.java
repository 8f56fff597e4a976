package unnamed;

/** Thrown when extractor input ends early or cannot be read. */
public class InputReadException extends RuntimeException {
    public InputReadException(String message) {
        super(message);
    }

    public InputReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
