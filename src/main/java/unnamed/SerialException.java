package unnamed;

/** Serialization failed. */
public class SerialException extends IllegalArgumentException {

    public SerialException(String message, Throwable cause) {
        super(message, cause);
    }

    public SerialException(String message) {
        super(message);
    }
}
