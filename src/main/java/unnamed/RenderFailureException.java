package unnamed;

/** Thrown when a video renderer cannot configure or render. */
public class RenderFailureException extends RuntimeException {
    public RenderFailureException(String message) {
        super(message);
    }

    public RenderFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
