/*
 * Handles the save button of a step-note bottom sheet for two screens, picked by kind. For the
 * coverage review screen it passes the session, step index, trimmed note text and dialog to
 * saveNote. For the capture screen it stores the trimmed text as the step's note, logs
 * note_updated, refreshes the step UI and animation, shows a toast and dismisses the dialog. An
 * empty note is treated as a removal.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCoverageReviewActivity;

import java.util.List;

public final class NoteSaveClickListener implements View.OnClickListener {
    public final BaseActivity host;
    public final TextInputEditText noteInput;
    public final int stepIndex;

    /**
     * 0 comes from the coverage review constructor and 1 from the capture constructor; onClick
     * treats any non-zero value as the capture case.
     */
    public final int kind;

    /**
     * Holds the SessionManager when kind is 0 and the step label String when kind is 1; onClick
     * casts it by kind.
     */
    public final Object extra;

    public final BottomSheetDialog dialog;


    public NoteSaveClickListener(AutoScanCoverageReviewActivity host, TextInputEditText noteInput, SessionManager session, int stepIndex, BottomSheetDialog dialog) {
        kind = 0;
        this.host = host;
        this.noteInput = noteInput;
        this.extra = session;
        this.stepIndex = stepIndex;
        this.dialog = dialog;
    }

    public NoteSaveClickListener(CaptureActivity host, TextInputEditText noteInput, int stepIndex, String stepLabel, BottomSheetDialog dialog) {
        kind = 1;
        this.host = host;
        this.noteInput = noteInput;
        this.stepIndex = stepIndex;
        this.extra = stepLabel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // str starts empty, so null editor text saves as an empty note in both branches.
        String str = "";
        switch (kind) {
            case 0:
                AutoScanCoverageReviewActivity autoScanCoverageReviewActivity = (AutoScanCoverageReviewActivity) host;
                final SessionManager session = (SessionManager) extra;
                List list = AutoScanCoverageReviewActivity.DEFAULT_STEPS;
                autoScanCoverageReviewActivity.saveNote(session, stepIndex, noteInput.getText() != null ? noteInput.getText().toString().trim() : str, dialog);
                return;
            default:
                CaptureActivity captureActivity = (CaptureActivity) host;
                String stepLabel = (String) extra;
                int flags = CaptureActivity.DEFAULT_FLAGS;
                if (noteInput.getText() != null) {
                    str = noteInput.getText().toString().trim();
                }
                try {
                    captureActivity.sessionRepository.setStepNote(stepIndex, str);
                    // An empty trimmed note is logged with trigger clear_via_save, any other with
                    // save.
                    AnalyticsLogger.logEvent(captureActivity, AnalyticsLogger.params("trigger", str.isEmpty() ? "clear_via_save" : "save", "step_index", stepIndex, "step_label", stepLabel, "template_id", captureActivity.templateId), "note_updated");
                    captureActivity.updateStepUi();
                    captureActivity.playEntranceAnimation();
                    Toast.makeText(captureActivity, str.isEmpty() ? R.string.capture_note_removed : R.string.capture_note_saved, Toast.LENGTH_SHORT).show();
                    // The dialog closes only after every step above has succeeded.
                    dialog.dismiss();
                    return;
                } catch (Exception unused) {
                    Toast.makeText(captureActivity, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
