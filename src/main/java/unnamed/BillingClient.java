package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The parts of the billing client that the override request uses: its context and the bound
 * override service (null until connected).
 */
public final class BillingClient {
    public final Context context;
    public BillingInterface service;

    public BillingClient(Context context) {
        this.context = context;
    }

    /** Logs a failed operation: the error code, the operation id and the outcome. */
    public void reportError(int errorCode, int operation, BillingStatus status) {
        Log.w("BillingClient", "Billing operation " + operation + " failed with " + errorCode + " (" + status + ")");
    }
}
