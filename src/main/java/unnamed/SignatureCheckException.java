package unnamed;

/** Thrown when a signature could not be checked (as opposed to not matching). */
public final class SignatureCheckException extends RuntimeException {
    public SignatureCheckException(String message, Throwable cause) {
        super(message, cause);
    }
}
