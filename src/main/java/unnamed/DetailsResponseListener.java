package unnamed;

import android.util.Log;

import java.util.List;

/**
 * Hears the product details answer for a BillingManager (kind 14, target the manager). The first
 * product is kept with its one-time offer token, so launchPurchaseFlow can start, and its price
 * and completion go to the manager's listener; any failure is reported to it as an error.
 */
public final class DetailsResponseListener {
    public final int kind;
    public final Object target;

    public DetailsResponseListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** result is the billing result; queryResult holds the products found and those not fetched. */
    public void onProductDetailsResponse(du result, CaptureSink queryResult) {
        BillingManager manager = (BillingManager) target;
        List products = (List) queryResult.details;
        Observer observer = manager.listener;
        if (manager.isProofCameraPro()) {
            Log.i("ProofBilling", "Catalog product=" + manager.productId + " response=" + result.a
                    + " products=" + (products == null ? 0 : products.size())
                    + " unfetched=" + (queryResult.unfetched == null ? 0 : ((List) queryResult.unfetched).size()));
        }
        if (result.a != 0) {
            observer.onError(BillingManager.getErrorMessage(result));
            return;
        }
        if (products == null || products.isEmpty()) {
            observer.onError("Billing product not found");
            return;
        }
        // Only the first product is used; the token is cleared first so a failure leaves none.
        m33 details = (m33) products.get(0);
        manager.productDetails = details;
        manager.offerToken = null;
        if (details == null) {
            observer.onError("Billing product not available");
            return;
        }
        m33.OneTimeOffer offer = details.a();
        if (offer == null || offer.b == null) {
            observer.onError("Billing offer unavailable");
            return;
        }
        manager.offerToken = offer.b;
        // The offer's price, then completion: a purchase waiting for the offer goes on.
        observer.onOffer(details.b.optJSONObject("oneTimePurchaseOfferDetails").optString("formattedPrice"));
        observer.onComplete();
    }
}
