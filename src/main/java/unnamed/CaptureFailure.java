package unnamed;

/** Thrown when a capture session fails to open. */
public class CaptureFailure extends RuntimeException {
    public CaptureFailure(String message) {
        super(message);
    }

    public CaptureFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
