/*
 * Applies one billing result code to the ReportPreviewActivity held as the owner's target, and
 * runs as a task. Every branch first sets processing to false and ends by calling updateActions,
 * so the screen's actions are refreshed whatever the outcome. Code 0 is a failure that also
 * cancels the pending cleanup and clears the price, 1 only refreshes, 2 reports that no purchase
 * was found to restore, and 3 unlocks the current session and opens the export screen. Any other
 * code is shown as a pending purchase.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

public final class BillingResultTask implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 2 and 3 have their own handling, and every other value
     * falls to the pending-purchase branch.
     */
    public final int resultCode;
    public final ProofCameraDispatcher2 owner;

    public BillingResultTask(ProofCameraDispatcher2 owner, int resultCode) {
        super();
        this.resultCode = resultCode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProofCameraDispatcher2 owner = this.owner;
        switch (this.resultCode) {
            case 0: {
                ReportPreviewActivity activity = (ReportPreviewActivity) owner.target;
                activity.processing = false;
                // Removes cleanupRunnable from the handler so it cannot fire after this error,
                // then resets priceText to an empty string and loadingPending to false.
                activity.handler.removeCallbacks(activity.cleanupRunnable);
                activity.priceText = "";
                activity.loadingPending = false;
                Toast.makeText((Context) activity, R.string.billing_error_generic, Toast.LENGTH_SHORT).show();
                activity.updateActions();
                break;
            }
            case 1: {
                ReportPreviewActivity activity = (ReportPreviewActivity) owner.target;
                activity.processing = false;
                activity.updateActions();
                break;
            }
            case 2: {
                ReportPreviewActivity activity = (ReportPreviewActivity) owner.target;
                activity.processing = false;
                Toast.makeText((Context) activity, R.string.billing_restore_not_found, Toast.LENGTH_SHORT).show();
                activity.updateActions();
                break;
            }
            case 3: {
                ReportPreviewActivity activity = (ReportPreviewActivity) owner.target;
                activity.processing = false;
                String sessionId = activity.sessionId;
                // The unlock is stored only when both sessionId and unlockStore are non-null; if
                // either is null, control drops to the generic error toast after this block.
                if (sessionId != null) {
                    MediaCollectionStore store = activity.unlockStore;
                    if (store != null) {
                        // The preference key is the session id with a fixed prefix, so session
                        // "abc" is stored under "session_unlock_abc" with the value true.
                        store.preferences.edit().putBoolean("session_unlock_".concat(sessionId), true).apply();
                        // log purchase completion parameters to firebase analytics
                        try {
                            // The purchase event always reports the fixed values EUR and 4.99 with
                            // the same item id, and only the session id varies; the catch keeps an
                            // analytics exception from stopping the toast and navigation that
                            // follow.
                            Bundle extras = new Bundle();
                            extras.putString(FirebaseAnalytics.Param.CURRENCY, "EUR");
                            extras.putDouble(FirebaseAnalytics.Param.VALUE, 4.99D);
                            extras.putString(FirebaseAnalytics.Param.ITEM_ID, "verified_report_credit");
                            extras.putString("session_id", activity.sessionId);
                            FirebaseAnalytics.getInstance((Context) activity).logEvent(FirebaseAnalytics.Event.PURCHASE, extras);
                        } catch (Exception e) {
                            // analytics failures are ignored
                        }
                        Toast.makeText((Context) activity, R.string.billing_unlocked_toast, Toast.LENGTH_SHORT).show();
                        activity.updateActions();
                        // The export screen receives the session id and name as extras, and finish
                        // then closes the preview so it is not left on the back stack.
                        Intent resultIntent = new Intent((Context) activity, ExportResultActivity.class);
                        resultIntent.putExtra("extra_session_id", activity.sessionId);
                        resultIntent.putExtra("extra_session_name", activity.sessionName);
                        activity.startActivity(resultIntent);
                        activity.finish();
                        // This break leaves the switch after a successful unlock, so the generic
                        // error toast below is skipped.
                        break;
                    }
                }
                // Reached only when sessionId or unlockStore is null; nothing is saved and no
                // event is logged.
                Toast.makeText((Context) activity, R.string.billing_error_generic, Toast.LENGTH_SHORT).show();
                activity.updateActions();
                break;
            }
            // Covers every code other than 0 to 3.
            default: {
                ReportPreviewActivity activity = (ReportPreviewActivity) owner.target;
                activity.processing = false;
                Toast.makeText((Context) activity, R.string.billing_purchase_pending, Toast.LENGTH_SHORT).show();
                activity.updateActions();
                break;
            }
        }
    }
}
