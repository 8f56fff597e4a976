/*
 * Holds the Throwable of a future that ended in failure. FAILURE is a shared instance with a fixed
 * stackless cause.
 */
package unnamed;

public final class FailedFuture {
    public static final FailedFuture FAILURE = new FailedFuture(new StacklessThrowable("Failure occurred while trying to finish a future."));
    public final Throwable cause;

    public FailedFuture(Throwable cause) {
        // Rejects a null cause at once with a NullPointerException.
        cause.getClass();
        this.cause = cause;
    }
}
