package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Billing callbacks and parameters merged into one class; target is cast to what the role
 * expects. Kind 11: the connection state listener of a BillingManager (target). The
 * one-argument form: the built product details query, holding its ProductQueryBuilder. With a
 * Completer as target: the billing override callback, which completes the override future.
 */
public final class BillingCallback {
    public final int kind;
    public final Object target;

    public BillingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Query parameters built from the builder; its product list is the products to ask for. */
    public BillingCallback(ProductQueryBuilder params) {
        this.kind = 26;
        this.target = params;
    }

    /**
     * The connection attempt ended. On OK the product details and owned purchases are fetched;
     * otherwise the failure is reported. Either way the attempt is no longer in flight.
     */
    public void onBillingSetupFinished(du result) {
        BillingManager manager = (BillingManager) target;
        manager.connecting = false;
        if (result.a == 0) {
            manager.queryProductDetails();
            manager.queryPurchases(4, false);
        } else {
            manager.reportError(BillingManager.getErrorMessage(result));
        }
    }

    /** The service connection was lost; the next connect() starts a new attempt. */
    public void onBillingServiceDisconnected() {
        BillingManager manager = (BillingManager) target;
        manager.connecting = false;
        manager.reportError(BillingManager.getErrorMessage(new du(-1, null)));
    }

    /** The billing override service's answer: the override response code, 0 for none. */
    @SuppressWarnings("unchecked")
    public void onResult(int overrideCode) {
        ((CallbackToFutureAdapter.Completer<Integer>) target).set(overrideCode);
    }
}
