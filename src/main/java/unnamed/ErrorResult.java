package unnamed;

/** An error to report: a message and its cause. */
public final class ErrorResult {
    public final String message;
    public final Throwable cause;

    public ErrorResult(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
