/*
 * Stand-in for the Play Billing library and the Play Store behind it, which can't be reached
 * here: the store answers as an unavailable billing service would, so nothing is ever paid.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Collects what a billing client is made with: the purchases listener and the pending purchases option. */
public final class BillingClientBuilder {
    public final Context context;
    public BillingManager listener;
    public PendingPurchasesOption pendingPurchases;
    public boolean pendingPurchasesEnabled;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    /**
     * True when the app's manifest turns on billing overrides for testing, which the extended
     * client serves.
     */
    public boolean needsExtendedClient() {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(
                    "com.google.android.play.billingclient.enableBillingOverridesTesting", false);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }
}
