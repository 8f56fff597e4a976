package unnamed;

/** The camera list could not be read because the camera service failed. */
public final class CameraUnavailableException extends Exception {
    public CameraUnavailableException(CameraAccessError cause) {
        super("Camera service unavailable", cause);
    }
}
