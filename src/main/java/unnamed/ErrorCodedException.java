package unnamed;

/** A failure with a numeric error code, e.g. from a store or network service. */
public class ErrorCodedException extends Exception {
    public final int code;

    public ErrorCodedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
