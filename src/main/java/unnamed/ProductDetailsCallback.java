package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Hears the owned purchases answer of BillingManager.queryPurchases. Each purchase of the
 * manager's product is handled with the query's reason as its source. Reasons 2 and 3 (the
 * launch flow's owned-item path) report failures as "not ready", others as errors.
 */
public final class ProductDetailsCallback {
    public final BillingManager manager;
    public final int reason;
    public final boolean forceRefresh;

    public ProductDetailsCallback(BillingManager manager, int reason, boolean forceRefresh) {
        this.manager = manager;
        this.reason = reason;
        this.forceRefresh = forceRefresh;
    }

    public void handleResult(du result, List purchases) {
        Observer listener = manager.listener;
        boolean ownedPath = reason == 2 || reason == 3;
        if (result.a != 0) {
            String message = BillingManager.getErrorMessage(result);
            if (ownedPath) {
                listener.onNotReady(message);
            } else {
                listener.onError(message);
            }
            return;
        }
        boolean found = false;
        if (purchases != null) {
            for (Object item : purchases) {
                Purchase purchase = (Purchase) item;
                if (manager.isProductPurchase(purchase)) {
                    found = true;
                    manager.handlePurchase(purchase, reason);
                }
            }
        }
        // A forced refresh comes from "already owned", so finding nothing is worth reporting.
        if (!found && forceRefresh) {
            manager.reportError("Owned purchase not found");
        }
    }
}
