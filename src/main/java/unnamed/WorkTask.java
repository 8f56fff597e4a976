package unnamed;

/**
 * Progress of a background work task as shown by its screen: started, updated, finished, the
 * export phase, and messages or errors to show. It also hears a billing flow (Observer), whose
 * outcomes land on the same screen steps: a cancel re-enables it (started), a pending purchase
 * is finished, an owned purchase that can't be checked is "not found" (updated), a processed
 * purchase completes the unlock (export completed), and failures are errors.
 */
public interface WorkTask extends Observer {
    void onStarted();

    void onUpdated();

    void onFinished();

    void onExportStarted();

    void onExportCompleted();

    @Override
    void onError(String message);

    void showMessage(String message);

    @Override
    default void onFlowCancelled() {
        onStarted();
    }

    @Override
    default void onFlowCompleted() {
        onFinished();
    }

    @Override
    default void onNotReady(String message) {
        onUpdated();
    }

    @Override
    default void onUnavailable(String message) {
        onError(message);
    }

    /** Both an acknowledged and an already acknowledged purchase unlock. */
    @Override
    default void onPurchaseProcessed(boolean success) {
        onExportCompleted();
    }
}
