package unnamed;

/** Futures that are complete from the start. */
public final class FutureHelpers {
    private FutureHelpers() {
    }

    public static PendingFuture immediateFuture(Object value) {
        PendingFuture future = new PendingFuture();
        future.set(value);
        return future;
    }
}
