/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import android.content.Context;

/**
 * The client used when billing overrides for testing are on. With no store or override service
 * here it answers exactly as the base client does.
 */
public final class ExtendedBillingClient extends BaseBillingClient {
    public ExtendedBillingClient(PendingPurchasesOption pendingPurchases, Context context, BillingManager listener, BillingClientBuilder builder) {
        super(pendingPurchases, context, listener, builder);
    }

    public ExtendedBillingClient(PendingPurchasesOption pendingPurchases, Context context, BillingClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }
}
