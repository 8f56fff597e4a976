package unnamed;

/** Wraps an unexpected throwable raised while loading; treated as non-retryable. */
public final class UnexpectedLoadException extends RuntimeException {
    public UnexpectedLoadException(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName()
                + (cause.getMessage() != null ? ": " + cause.getMessage() : ""), cause);
    }
}
