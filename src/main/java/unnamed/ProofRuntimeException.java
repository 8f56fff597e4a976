package unnamed;

/**
 * Unchecked variant of ProofException, so callers need not declare it.
 */
public final class ProofRuntimeException extends RuntimeException {
    /** Creates a runtime exception with a message and an underlying cause. */
    public ProofRuntimeException(String message, Throwable cause) { super(message, cause); }

    /** Creates a runtime exception with a message. */
    public ProofRuntimeException(String message) { super(message); }
}
