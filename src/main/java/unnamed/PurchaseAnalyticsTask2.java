/*
 * Under the shared AnalyticsUtils lock, decides from one SharedPreferences file whether a
 * product's purchase should be logged as a result event or as an explicit restore. It records
 * markers that stop the same event from being logged twice. Logging happens only after those
 * markers are committed. Every preference key for a product is built from AnalyticsUtils.keyFor,
 * and all inputs are captured at construction.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

public final class PurchaseAnalyticsTask2 implements Runnable {
    public final Context context;
    public final long timestamp;
    public final boolean purchased;
    public final boolean acknowledged;
    public final boolean explicitRestore;
    public final String productId;

    public PurchaseAnalyticsTask2(String productId, Context context, long timestamp, boolean purchased, boolean acknowledged, boolean explicitRestore) {
        this.productId = productId;
        this.context = context;
        this.timestamp = timestamp;
        this.purchased = purchased;
        this.acknowledged = acknowledged;
        this.explicitRestore = explicitRestore;
    }

    @Override // java.lang.Runnable
    public void run() {
        String productId = this.productId;
        Context context = this.context;
        long now = this.timestamp;
        boolean purchased = this.purchased;
        boolean acknowledged = this.acknowledged;
        boolean explicitRestore = this.explicitRestore;
        Object lock = AnalyticsUtils.LOCK;
        synchronized (lock) {
            // A null or empty product id does nothing: nothing is written or logged.
            if (!(productId == null || productId.isEmpty())) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("proof_purchase_analytics_v2", 0);
                String hashedKey = AnalyticsUtils.keyFor(productId);
                // A pending entry marks an earlier unresolved attempt for this product. Its stored
                // boolean later replaces withContext.
                boolean contains = sharedPreferences.contains("pending_" + hashedKey);
                long attemptTime = sharedPreferences.getLong("attempt_time", 0);
                int restoreEvent = 0;
                // true while the purchase attempt started between one minute before and 30 days after the recorded time
                boolean withContext = !(attemptTime <= 0 || now < attemptTime - 60000 || now > 2592000000L + attemptTime);
                // A result event is due only if the product was never seen and it has a pending
                // entry, or the attempt window holds, or it is purchased but unacknowledged. For
                // example, a product that was never seen, has no pending entry and had an attempt
                // 10 days ago gives 1.
                int purchaseEvent = (sharedPreferences.contains("seen_" + hashedKey) || (!contains && !withContext && (!purchased || acknowledged))) ? 0 : 1;
                if (contains) {
                    // For a pending product, the stored flag rather than the time window decides
                    // whether attempt context is attached.
                    withContext = sharedPreferences.getBoolean("pending_" + hashedKey, false);
                }
                String restoreKey = "restore_" + hashedKey;
                long restoreGeneration = sharedPreferences.getLong("restore_generation", 0);
                if (purchaseEvent == 0 && explicitRestore) {
                    // A restore event needs an explicit restore and no result event, and fires
                    // once per restore_generation: the product's stored generation (-1 when
                    // absent) must differ from the current one.
                    restoreEvent = sharedPreferences.getLong(restoreKey, -1) != restoreGeneration ? 1 : 0;
                }
                // The product is marked seen and its pending flag removed whatever the outcome, so
                // later runs give no result event for it.
                SharedPreferences.Editor editor = sharedPreferences.edit().putBoolean("seen_" + hashedKey, true).remove("pending_" + hashedKey);
                // A logged result, or any purchased state, closes the open attempt.
                if (purchaseEvent != 0 || purchased) {
                    editor.putBoolean("attempt_open", false).remove("attempt_time");
                }
                if (restoreEvent != 0) {
                    editor.putLong(restoreKey, restoreGeneration);
                }
                // Events are logged only after a successful commit, so an event goes out only once
                // its seen or restore marker is stored.
                if (editor.commit()) {
                    if (purchaseEvent != 0) {
                        // Context comes from AnalyticsUtils.attemptBundle when withContext holds.
                        // For a pending product it is replaced by that product's own
                        // "<key>_context_" entries, keeping only String and Long values with the
                        // prefix stripped, so "K_context_source" becomes "source".
                        Bundle bundle = withContext ? AnalyticsUtils.attemptBundle(sharedPreferences) : new Bundle();
                        if (contains && withContext) {
                            bundle.clear();
                            Map<String, ?> all = sharedPreferences.getAll();
                            for (Map.Entry<String, ?> entry : all.entrySet()) {
                                String prefix = hashedKey + "_context_";
                                if (entry.getKey().startsWith(prefix)) {
                                    String key = entry.getKey().substring(prefix.length());
                                    if (entry.getValue() instanceof String) {
                                        bundle.putString(key, (String) entry.getValue());
                                    } else if (entry.getValue() instanceof Long) {
                                        bundle.putLong(key, ((Long) entry.getValue()).longValue());
                                    }
                                }
                            }
                        }
                        bundle.putString("result", "success");
                        // Tells apart a result that resolves an earlier pending entry from a
                        // direct purchase.
                        bundle.putString("purchase_origin", contains ? "pending_resolution" : "purchase");
                        AnalyticsLogger.logEvent(context, bundle, "pro_purchase_result");
                    } else if (restoreEvent != 0) {
                        AnalyticsLogger.logEvent(context, AnalyticsLogger.params("result", "restored", "purchase_origin", "explicit_restore"), "pro_ownership_restored");
                    }
                }
            }
        }
    }
}
