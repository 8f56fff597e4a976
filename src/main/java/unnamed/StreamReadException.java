package unnamed;

/** Thrown when reading a media stream fails. */
public class StreamReadException extends RuntimeException {
    public StreamReadException(String message) {
        super(message);
    }

    public StreamReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
