/*
 * Logs the three billing broadcast action strings, each paired with its BillingConstants value,
 * when the interface is first initialized. registered records that this ran, and DEFAULT_FLAGS is
 * always 0.
 */
package unnamed;

public interface BillingActionsRegistry {
    public static final boolean registered = registerPurchaseActions();
    public static final int DEFAULT_FLAGS = defaultFlags();

    static int defaultFlags() {
        return 0;
    }

    static boolean registerPurchaseActions() {
        BillingLogger.log(3, new Object[]{
                "com.android.vending.billing.PURCHASES_UPDATED", BillingConstants.PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BillingConstants.LOCAL_PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.ALTERNATIVE_BILLING", BillingConstants.ALTERNATIVE_BILLING_ACTION
        }, null);
        return true;
    }
}
