package unnamed;

/** A camera service query failed (wraps CameraAccessException and similar errors). */
public final class CameraQueryException extends Exception {
    public CameraQueryException(Throwable cause) {
        super(cause);
    }
}
