package unnamed;

/** The camera could not be set up. */
public final class CameraSetupException extends Exception {
    public CameraSetupException(Throwable cause) {
        super(cause);
    }
}
