package unnamed;

import com.android.billingclient.api.Purchase;

/**
 * Hears the answer to consuming or acknowledging one purchase of a BillingManager. The token is
 * released either way: after success the purchase is tracked and reported as newly processed;
 * after failure the error is reported and a later delivery may retry.
 */
public final class PurchaseAckCallback {
    public final BillingManager manager;
    public final String token;
    public final Purchase purchase;
    public final int source;

    public PurchaseAckCallback(BillingManager manager, String token, Purchase purchase, int source) {
        this.manager = manager;
        this.token = token;
        this.purchase = purchase;
        this.source = source;
    }

    public void onConsumeResponse(du result, String purchaseToken) {
        finish(result);
    }

    public void onAcknowledgePurchaseResponse(du result) {
        finish(result);
    }

    private void finish(du result) {
        manager.processedTokens.remove(token);
        if (result.a == 0) {
            manager.trackPurchase(purchase, source);
            manager.listener.onPurchaseProcessed(true);
        } else {
            manager.reportError(BillingManager.getErrorMessage(result));
        }
    }
}
