package unnamed;

/**
 * Receives the steps of a running billing flow (connection, restore, purchase). Each step is
 * tagged with the flow's generation by the implementation, so a replaced flow reports nothing.
 */
public interface EventCallback {
    void onStart();

    void onResume();

    void onStatus(String status);

    void onAction(String action);

    void onError(String error);

    void dispatchWarning(String message);

    void setFlag(boolean enabled);

    void dispatchOnUi(boolean success);

    void onCancelled();

    void onFinished();

    void onDone();
}
