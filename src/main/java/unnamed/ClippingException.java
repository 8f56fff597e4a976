package unnamed;

/** Thrown when a clipped source cannot be clipped as requested. */
public class ClippingException extends RuntimeException {
    public ClippingException(String message) {
        super(message);
    }

    public ClippingException(String message, Throwable cause) {
        super(message, cause);
    }
}
