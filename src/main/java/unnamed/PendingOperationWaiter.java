package unnamed;

/**
 * Waits for the current pending operation {@link #pendingOperation}; each completion of it counts in
 * {@link #completedCount} and triggers {@link #I}.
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
