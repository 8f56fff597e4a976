package unnamed;

/** A camera operation was cancelled or could not run (for example the camera is not active). */
public final class CameraOperationException extends Exception {
    public CameraOperationException(String message) {
        super(message);
    }
}
