package unnamed;

/** A camera control call made after the camera control was closed or went inactive. */
public final class ControlInactiveException extends Exception {
    public ControlInactiveException(String message) {
        super(message);
    }
}
