/*
 * Checked exception built from either a message or a cause.
 */
package unnamed;

public final class ProofException extends Exception {
    public ProofException(String message) {
        super(message);
    }
    public ProofException(Throwable cause) { super(cause); }
}
