package unnamed;

/**
 * Receives the steps of a running billing flow (connection, restore, purchase). Each step is
 * tagged with the flow's generation by the implementation, so a replaced flow reports nothing.
 * It is the billing manager's listener (Observer) under the names of its steps: a cancel is
 * onCancelled, a pending purchase onResume, an owned purchase that can't be checked is not found
 * (onDone), a failure the user sees onAction, the offer's price onStatus and its end onStart, and
 * a processed purchase, new or already acknowledged, unlocks (dispatchOnUi).
 */
public interface EventCallback extends Observer {
    void onStart();

    void onResume();

    void onStatus(String status);

    void onAction(String action);

    @Override
    void onError(String error);

    void dispatchWarning(String message);

    void setFlag(boolean enabled);

    void dispatchOnUi(boolean success);

    void onCancelled();

    void onFinished();

    void onDone();

    @Override
    default void onFlowCancelled() {
        onCancelled();
    }

    @Override
    default void onFlowCompleted() {
        onResume();
    }

    @Override
    default void onNotReady(String message) {
        onDone();
    }

    @Override
    default void onUnavailable(String message) {
        onAction(message);
    }

    @Override
    default void onPurchaseProcessed(boolean success) {
        dispatchOnUi(true);
    }

    @Override
    default void onOffer(String price) {
        onStatus(price);
    }

    @Override
    default void onComplete() {
        onStart();
    }
}
