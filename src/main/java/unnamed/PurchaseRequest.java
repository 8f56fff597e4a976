package unnamed;

import android.app.Activity;

/** A purchase waiting behind the gate: the screen to launch it from and its billing state. */
public final class PurchaseRequest {
    public final Activity activity;
    /** The BillingState whose billing manager launches the purchase. */
    public final Object payload;

    public PurchaseRequest(Activity activity, BillingState payload) {
        this.activity = activity;
        this.payload = payload;
    }
}
