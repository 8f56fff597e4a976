package unnamed;

/** Failure raised by a GL step of a task. */
public class GlOperationException extends RuntimeException {
    public GlOperationException(String message) {
        super(message);
    }

    public GlOperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
