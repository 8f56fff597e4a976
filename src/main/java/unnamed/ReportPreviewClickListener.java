/*
 * Handles the two buttons of the report preview screen, and the action number given at
 * construction picks the behavior. Action 0 leaves the screen. Any other action runs the secondary
 * button: in demo mode it starts a real inspection, otherwise it opens export for an unlocked
 * session or starts a purchase.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

public final class ReportPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final ReportPreviewActivity activity;

    public ReportPreviewClickListener(ReportPreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.action;
        ReportPreviewActivity activity = this.activity;
        switch (id) {
            case 0 -> {
                // In demo mode, back returns home instead of only closing the preview.
                if (activity.demoTourMode) {
                    activity.exitToHome();
                } else {
                    activity.finish();
                }
            }
            default -> {
                // When the secondary button is disabled, the click does nothing.
                if (activity.secondaryButton.isEnabled()) {
                    if (activity.demoTourMode) {
                        activity.cleanupDemoSession();
                        Intent intent = new Intent(activity, TemplateChooserActivity.class);
                        intent.putExtra("extra_flow_mode", "flow_quick_capture");
                        intent.putExtra("extra_return_home_on_back", true);
                        // NEW_TASK together with CLEAR_TASK starts the chooser in a fresh task
                        // with the demo screens removed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        AnalyticsLogger.logEvent(
                            activity,
                            AnalyticsLogger.params("trigger", "sample_preview_direct_cta"),
                            "sample_report_start_real_inspection"
                        );
                        activity.startActivity(intent);
                        activity.finish();
                    } else if (!activity.processing) {
                        boolean unlocked = false;
                        String sessionId = activity.sessionId;
                        MediaCollectionStore unlockStore = activity.unlockStore;
                        // Without a session id or an unlock store, the session counts as locked.
                        // For session id abc, the per-session key is session_unlock_abc.
                        if (sessionId != null && unlockStore != null) {
                            SharedPreferences prefs = unlockStore.preferences;
                            // A global unlock covers every session
                            unlocked = prefs.getBoolean("export_unlock_global", false)
                                || prefs.getBoolean("session_unlock_".concat(sessionId), false);
                        }
                        if (unlocked) {
                            Intent intent = new Intent(
                                activity, ExportResultActivity.class
                            );
                            intent.putExtra("extra_session_id", activity.sessionId);
                            intent.putExtra("extra_session_name", activity.sessionName);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (activity.unlockChecker == null) {
                            Toast.makeText(
                                activity,
                                R.string.billing_error_generic,
                                Toast.LENGTH_SHORT
                            ).show();
                        } else if (activity.sessionId == null) {
                            Toast.makeText(
                                activity,
                                R.string.review_status_no_session,
                                Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            // updateActions runs after processing is set, so the buttons can show
                            // the busy state before the purchase UI opens.
                            activity.processing = true;
                            activity.updateActions();
                            activity.unlockChecker.launchPurchaseFlow(activity);
                        }
                    }
                }
            }
        }
    }
}
