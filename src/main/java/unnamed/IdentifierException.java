package unnamed;

/** Language identification failed (the model could not be loaded or run). */
public class IdentifierException extends Exception {

    public IdentifierException(String message, Throwable cause) {
        super(message, cause);
    }

    public IdentifierException(String message) {
        super(message);
    }
}
