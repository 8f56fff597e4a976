/*
 * Records a purchase result in the "proof_purchase_analytics_v2" preferences and logs a
 * "pro_purchase_result" event. The order of the constructor arguments picks the mode. Mode 0
 * closes an open purchase attempt with the given result. Mode 1 treats the string as a key and
 * records it as pending, copying the context_ entries when an attempt is open. Both modes hold
 * AnalyticsUtils.LOCK, clear the shared attempt_open flag, and log only after a successful commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

public final class PurchaseAnalyticsTask implements Runnable {
    /**
     * Fixed by the constructor used; run treats any value other than 0 as mode 1.
     */
    public final int mode;
    public final Context context;
    public final String purchaseStatus;

    public PurchaseAnalyticsTask(Context context, String s) {
        mode = 0;
        this.context = context;
        purchaseStatus = s;
    }

    public PurchaseAnalyticsTask(String s, Context context) {
        mode = 1;
        purchaseStatus = s;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Context context = this.context;
                String status = this.purchaseStatus;
                // Both branches lock the same object, so one task's read, check and commit of
                // attempt_open cannot interleave with another's.
                synchronized (AnalyticsUtils.LOCK) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("proof_purchase_analytics_v2", 0);
                    // Nothing happens unless an attempt is open; because the flag is cleared in
                    // the same commit, a second result for that attempt is ignored.
                    if (sharedPreferences.getBoolean("attempt_open", false)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean("attempt_open", false);
                        if ("cancel".equals(status)) {
                            // On cancel, attempt_time is removed before the commit, so the bundle
                            // is built from preferences without it.
                            editor.remove("attempt_time");
                        }
                        if (editor.commit()) {
                            Bundle bundle = AnalyticsUtils.createBundle(sharedPreferences);
                            bundle.putString("result", status);
                            bundle.putString("purchase_origin", "purchase");
                            // Only an error result adds a failure category.
                            if ("error".equals(status)) {
                                bundle.putString("failure_category", "unavailable");
                            }
                            ProofAnalytics.logEvent(context, bundle, "pro_purchase_result");
                        }
                    }
                }
                break;
            default:
                String status2 = this.purchaseStatus;
                Context context2 = this.context;
                synchronized (AnalyticsUtils.LOCK) {
                    // A null or empty string records and logs nothing.
                    if (status2 != null) {
                        if (!status2.isEmpty()) {
                            SharedPreferences sharedPreferences2 = context2.getSharedPreferences("proof_purchase_analytics_v2", 0);
                            String statusKey = AnalyticsUtils.hashKey(status2);
                            // Keys use the hashed string, as in pending_<hash> and seen_<hash>; a
                            // string already marked either way is skipped.
                            if (!sharedPreferences2.contains("pending_".concat(statusKey))
                                && !sharedPreferences2.contains("seen_".concat(statusKey))) {
                                boolean attemptOpen = sharedPreferences2.getBoolean("attempt_open", false);
                                // pending_<hash> stores whether an attempt was open, and the same
                                // commit clears attempt_open.
                                SharedPreferences.Editor editor2 = sharedPreferences2.edit()
                                    .putBoolean("pending_".concat(statusKey), attemptOpen).putBoolean("attempt_open", false);
                                if (attemptOpen) {
                                    // Copies each context_ entry holding a String or Long under
                                    // <hash>_context_…; entries of other types are skipped.
                                    for (Map.Entry entry : sharedPreferences2.getAll().entrySet()) {
                                        if (!((String) entry.getKey()).startsWith("context_")) {
                                            continue;
                                        }
                                        if (entry.getValue() instanceof String) {
                                            editor2.putString(statusKey + "_" + (String) entry.getKey(), (String) entry.getValue());
                                        } else if (entry.getValue() instanceof Long) {
                                            editor2.putLong(statusKey + "_" + (String) entry.getKey(), (Long) entry.getValue());
                                        }
                                    }
                                }
                                if (editor2.commit()) {
                                    Bundle bundle2;
                                    if (attemptOpen) {
                                        bundle2 = AnalyticsUtils.createBundle(sharedPreferences2);
                                    } else {
                                        bundle2 = new Bundle();
                                    }
                                    bundle2.putString("result", "pending");
                                    // With an open attempt the bundle comes from the saved attempt
                                    // and the origin is purchase; otherwise it is an empty bundle
                                    // with origin automatic_check.
                                    bundle2.putString("purchase_origin", attemptOpen ? "purchase" : "automatic_check");
                                    ProofAnalytics.logEvent(context2, bundle2, "pro_purchase_result");
                                }
                            }
                        }
                    }
                }
        }
    }
}
