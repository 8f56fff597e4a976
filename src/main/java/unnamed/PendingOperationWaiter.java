package unnamed;

/**
 * Waits for the current pending operation {@link #o0}; each completion of it counts in
 * {@link #w0} and triggers {@link #I}.
 */
public class PendingOperationWaiter {
    public GlReleasable pendingOperation;
    public int completedCount;
    public final Runnable onComplete;

    public PendingOperationWaiter(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Called when the pending operation completed. */
    public void onPendingCompleted() {
        pendingOperation = null;
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
