package unnamed;

/** Hears how a purchase or restore flow of the billing manager ends or why it cannot run. */
public interface Observer extends BillingListener {
    void onFlowCancelled();

    void onFlowCompleted();

    void onError(String message);

    void onNotReady(String message);

    void onUnavailable(String message);

    void onPurchaseProcessed(boolean success);
}
