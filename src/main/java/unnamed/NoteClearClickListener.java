package unnamed;

import android.view.View;
import android.widget.Toast;

import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCoverageReviewActivity;

/**
 * Removes the note of one step. Kind 0: coverage review (through its saveNote); kind 1: the
 * capture screen, which logs the change, refreshes and closes the sheet.
 */
public final class NoteClearClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;
    public final int stepIndex;
    public final Object extra;
    public final BottomSheetDialog dialog;

    public NoteClearClickListener(AutoScanCoverageReviewActivity host, SessionManager session, int stepIndex,
                                  BottomSheetDialog dialog) {
        this.kind = 0;
        this.host = host;
        this.extra = session;
        this.stepIndex = stepIndex;
        this.dialog = dialog;
    }

    public NoteClearClickListener(CaptureActivity host, int stepIndex, String stepLabel, BottomSheetDialog dialog) {
        this.kind = 1;
        this.host = host;
        this.extra = stepLabel;
        this.stepIndex = stepIndex;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((AutoScanCoverageReviewActivity) host).saveNote((SessionManager) extra, stepIndex, "", dialog);
                return;
            default: {
                CaptureActivity activity = (CaptureActivity) host;
                try {
                    activity.sessionRepository.setStepNote(stepIndex, "");
                    AnalyticsLogger.logEvent(activity, AnalyticsLogger.params("trigger", "clear", "step_index", stepIndex,
                            "step_label", (String) extra, "template_id", activity.templateId), "note_updated");
                    activity.updateStepUi();
                    Toast.makeText(activity, R.string.capture_note_removed, Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
