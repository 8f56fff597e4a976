/*
 * Handles taps on the home screen, where a single action code fixed at construction decides what a
 * tap does on the given MainActivity. The codes cover starting the guided flow or its setup,
 * opening session history, refreshing the update manager, resuming or starting an inspection, and
 * choosing an entry mode. Analytics events are logged through AnalyticsLogger before several of
 * these steps.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Selects the branch in onClick: values 0 to 8 each have their own branch, and any other value
     * runs the default one.
     */
    public final int action;

    public HomeClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0: {
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.startGuidedFlow();
                break;
            }
            case 1: {
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.openGuidedSetup();
                break;
            }
            case 2: {
                int flag = MainActivity.DEFAULT_FLAG;
                AnalyticsLogger.logEvent(mainActivity, AnalyticsLogger.params("trigger", "history_card"), "history_opened");
                mainActivity.startActivity(new Intent(mainActivity, (Class<?>) SessionHistoryActivity.class));
                break;
            }
            case 3: {
                // The update manager may be null, and in that case the tap does nothing.
                Refreshable appUpdateManager = mainActivity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.refresh();
                }
                break;
            }
            case 4: {
                int flag = MainActivity.DEFAULT_FLAG;
                // With no non-demo session the tap starts a quick inspection. Otherwise it logs
                // the resume and looks the session up a second time, and it shows a short toast if
                // that second lookup finds none.
                if (mainActivity.findFirstNonDemoSession() == null) {
                    mainActivity.startQuickInspection();
                } else {
                    AnalyticsLogger.logEvent(mainActivity, AnalyticsLogger.params("trigger", "primary_cta"), "inspection_resumed");
                    SessionSummary session = mainActivity.findFirstNonDemoSession();
                    if (session == null) {
                        Toast.makeText(mainActivity, R.string.home_no_saved_session, 0).show();
                    } else {
                        String name = session.name;
                        // Both target screens receive the session id and name, and only the
                        // capture screen also gets the session mode.
                        String id = session.id;
                        // Sessions without photos that are not finished go back to capturing; others open the review.
                        if (!session.finished && session.photoCount <= 0) {
                            Intent intent = new Intent(mainActivity, (Class<?>) CaptureActivity.class);
                            intent.putExtra("extra_session_id", id);
                            intent.putExtra("extra_session_name", name);
                            intent.putExtra("extra_session_mode", session.mode);
                            mainActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mainActivity, (Class<?>) SessionReviewActivity.class);
                            intent.putExtra("extra_session_id", id);
                            intent.putExtra("extra_session_name", name);
                            mainActivity.startActivity(intent);
                        }
                    }
                }
                break;
            }
            case 5: {
                int flag = MainActivity.DEFAULT_FLAG;
                // Cases 5 to 7 pass the fixed entry modes pickup, return and damage to
                // onEntryModeSelected.
                mainActivity.onEntryModeSelected("pickup");
                break;
            }
            case 6: {
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.onEntryModeSelected("return");
                break;
            }
            case 7: {
                int flag = MainActivity.DEFAULT_FLAG;
                mainActivity.onEntryModeSelected("damage");
                break;
            }
            case 8: {
                int flag = MainActivity.DEFAULT_FLAG;
                // The custom entry mode logs the choice, marks the first entry as done and then
                // starts a quick inspection directly.
                AnalyticsLogger.logEvent(mainActivity, AnalyticsLogger.params("trigger", "home_inline_option", "entry_mode", "custom"), "entry_mode_selected");
                mainActivity.markFirstEntryCompleted();
                mainActivity.startQuickInspection();
                break;
            }
            default: {
                int flag = MainActivity.DEFAULT_FLAG;
                // The default branch acts only when a non-demo session exists, so without one the
                // tap is ignored.
                if (mainActivity.findFirstNonDemoSession() != null) {
                    AnalyticsLogger.logEvent(mainActivity, AnalyticsLogger.params("trigger", "secondary_cta"), "inspection_start_tapped");
                    mainActivity.startQuickInspection();
                }
                break;
            }
        }
    }
}
