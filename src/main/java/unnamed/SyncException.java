package unnamed;

/** An upload attempt failed in a way that should be retried later. */
public final class SyncException extends Exception {
    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }
}
