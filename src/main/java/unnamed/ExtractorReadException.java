package unnamed;

/** Thrown when an extractor cannot read its input. */
public class ExtractorReadException extends RuntimeException {
    public ExtractorReadException(String message) {
        super(message);
    }

    public ExtractorReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
