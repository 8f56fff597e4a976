/*
 * Dispatches view clicks to one of nine actions chosen by actionId, with target and payload cast
 * to whatever that action expects. The actions open an external validator page, toggle or animate
 * a panel's visibility, tick a checkbox with a hint, guard a one-shot action, route a saved
 * session to the screen matching its export status, relay a snackbar click, confirm a photo
 * deletion, and start a session from the instant proof-camera template. If actionId does not match
 * the target and payload types, the click fails with a ClassCastException.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;
import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;
import com.velretor.photoflowinspector.ui.review.StepPhotoReviewActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ClickActionListener2 implements View.OnClickListener {
    /**
     * The object the action works on; its type depends on actionId, as does the type of payload.
     */
    public final Object target;
    public final Object payload;
    public final int actionId;

    public ClickActionListener2(Object target, int actionId, Object payload) {
        this.actionId = actionId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The actionId argument is not stored; this constructor always selects case 7, the
     * photo-delete confirmation.
     */
    public ClickActionListener2(PhotoReviewHolder photoReviewHolder, int actionId, File photoFile) {
        this.actionId = 7;
        this.target = photoReviewHolder;
        this.payload = photoFile;
    }

    @Override
    public final void onClick(View v) {
        // flag starts true and visibility starts at View.VISIBLE (0); cases 1, 4 and 5 clear flag
        // to choose their other branch.
        boolean flag = true;
        int visibility = 0;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.actionId) {
            case 0:
                ExportResultActivity exportResultActivity = (ExportResultActivity) target;
                String trigger = (String) payload;
                int exportState = ExportResultActivity.STATE_NONE;
                try {
                    // The event is logged before the launch, so it is recorded even when no
                    // activity can open the page.
                    AnalyticsLogger.logEvent(exportResultActivity, AnalyticsLogger.params("trigger", trigger), "export_open_validator");
                    exportResultActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://validator.example/validate")));
                    return;
                } catch (ActivityNotFoundException e) {
                    // Both the no-handler case and any other failure show the same toast.
                    Toast.makeText(exportResultActivity, R.string.export_open_validator_failed, 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(exportResultActivity, R.string.export_open_validator_failed, 0).show();
                    return;
                }
            case 1:
                TextView label = (TextView) target;
                MaterialButton toggleButton = (MaterialButton) payload;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Example: a visible label (0) keeps flag true, becomes GONE (8) and the button is
                // deselected; a hidden label becomes VISIBLE and the button is selected.
                if (label.getVisibility() != 0) {
                    flag = false;
                }
                if (flag) {
                    visibility = 8;
                }
                label.setVisibility(visibility);
                toggleButton.setSelected(!flag);
                return;
            case 2:
                HelpDialogState helpDialogState = (HelpDialogState) target;
                ((MaterialCheckBox) payload).setChecked(true);
                Toast.makeText(helpDialogState.context, R.string.proof_camera_branding_pro_hint, 0).show();
                return;
            case 3:
                HelpDialogState dialogState = (HelpDialogState) target;
                View clickedView = (View) payload;
                // consumed lets pendingAction run at most once per dialog state, and the view is
                // disabled before the action runs so further taps are blocked.
                if (!dialogState.consumed) {
                    dialogState.consumed = true;
                    clickedView.setEnabled(false);
                    dialogState.pendingAction.run();
                    return;
                }
                return;
            case 4:
                View panel = (View) target;
                TextView toggleLabel = (TextView) payload;
                // Expand when the panel is currently hidden.
                if (panel.getVisibility() == 0) {
                    flag = false;
                }
                toggleLabel.setText(flag ? R.string.proof_layer_advanced_expanded : R.string.proof_layer_advanced_collapsed);
                // Expanding sets alpha to 0 before making the panel visible and fades in over 120
                // ms; collapsing fades out over 100 ms and then passes the panel to
                // VisibilityEndAction with code 2.
                if (flag) {
                    panel.setAlpha(0.0f);
                    panel.setVisibility(0);
                    panel.animate().alpha(1.0f).setDuration(120L).start();
                    return;
                }
                panel.animate().alpha(0.0f).setDuration(100L).withEndAction(new VisibilityEndAction(panel, 2)).start();
                return;
            case 5:
                SessionHistoryActivity sessionHistoryActivity = (SessionHistoryActivity) target;
                SavedSession savedSession = (SavedSession) payload;
                ExportStatus status = sessionHistoryActivity.resolveStatus(savedSession);
                String sessionName = savedSession.sessionName;
                String sessionId = savedSession.sessionId;
                // EXPORTED_UNLOCKED opens ExportResultActivity, EXPORTED_LOCKED opens
                // ReportPreviewActivity, and any other status opens SessionReviewActivity; each
                // intent carries the session id and name.
                boolean exported = status == ExportStatus.EXPORTED_LOCKED || status == ExportStatus.EXPORTED_UNLOCKED;
                if (status != ExportStatus.EXPORTED_UNLOCKED) {
                    flag = false;
                }
                Intent intent = exported ? flag ? new Intent(sessionHistoryActivity, (Class<?>) ExportResultActivity.class).putExtra("extra_session_id", sessionId).putExtra("extra_session_name", sessionName) : new Intent(sessionHistoryActivity, (Class<?>) ReportPreviewActivity.class).putExtra("extra_session_id", sessionId).putExtra("extra_session_name", sessionName) : new Intent(sessionHistoryActivity, (Class<?>) SessionReviewActivity.class).putExtra("extra_session_id", sessionId).putExtra("extra_session_name", sessionName);
                sessionHistoryActivity.startActivity(intent);
                return;
            case 6:
                SnackbarHost snackbarHost = (SnackbarHost) target;
                ((View.OnClickListener) payload).onClick(v);
                snackbarHost.dismiss(1);
                return;
            case 7:
                PhotoReviewHolder photoReviewHolder = (PhotoReviewHolder) target;
                File file = (File) payload;
                StepPhotoReviewActivity stepPhotoReviewActivity = photoReviewHolder.activity;
                SessionManager sessionManager = stepPhotoReviewActivity.sessionStore;
                // A missing or non-editable session store blocks deletion with a toast instead of
                // a dialog.
                if (sessionManager == null || !sessionManager.isEditable()) {
                    Toast.makeText(stepPhotoReviewActivity, R.string.review_session_locked, 0).show();
                    return;
                }
                DialogBuilder dialogBuilder = new DialogBuilder(stepPhotoReviewActivity);
                AlertParams alertParams = dialogBuilder.context;
                alertParams.title = alertParams.context.getText(R.string.review_delete_photo);
                alertParams.message = stepPhotoReviewActivity.getString(R.string.review_delete_photo_confirm, file.getName());
                // Deletion happens only through the positive button, which hands the file to
                // CopyMessageListener with code 9; the negative button just closes the dialog.
                dialogBuilder.setPositiveButton(R.string.dialog_delete_positive, new CopyMessageListener(stepPhotoReviewActivity, file, 9)).setNegativeButton(R.string.dialog_delete_negative, null).show();
                return;
            default:
                TemplateChooserActivity templateChooserActivity = (TemplateChooserActivity) target;
                ProofCameraConfig proofCameraConfig = (ProofCameraConfig) payload;
                String flowMode = templateChooserActivity.flowMode;
                String templateName = templateChooserActivity.getString(proofCameraConfig.titleResId);
                List steps = proofCameraConfig.steps;
                // step_count falls back to 0 when the template has no step list.
                AnalyticsLogger.logEvent(templateChooserActivity, AnalyticsLogger.params("flow_mode", flowMode, "template_id", "proof_camera_instant", "template_name", templateName, "step_count", steps != null ? Integer.valueOf(steps.size()) : 0), "template_selected");
                String sessionTitle = "proof_camera_instant";
                // The flow mode chooses one of four outcomes, checked in this order: AI-scan
                // picker, guided setup, auto-scan routing, then the default instant session.
                if ("flow_ai_scan_picker".equals(templateChooserActivity.flowMode)) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("extra_selected_template_id", "proof_camera_instant");
                    // -1 is Activity.RESULT_OK; the caller receives the selected template id and
                    // this screen closes.
                    templateChooserActivity.setResult(-1, resultIntent);
                    templateChooserActivity.finish();
                    return;
                }
                if ("flow_guided_setup".equals(templateChooserActivity.flowMode)) {
                    Intent setupIntent = new Intent(templateChooserActivity, (Class<?>) InspectionSetupActivity.class);
                    setupIntent.putExtra("extra_template_id", "proof_camera_instant");
                    setupIntent.putExtra("extra_template_name", templateChooserActivity.getString(proofCameraConfig.titleResId));
                    setupIntent.putExtra("extra_template_description", templateChooserActivity.getString(proofCameraConfig.descriptionResId));
                    setupIntent.putExtra("extra_template_source", "built_in");
                    templateChooserActivity.startActivity(setupIntent);
                    return;
                }
                // A logRouting result of 1 sends the user to auto-scan capture after logging the
                // tap.
                if (templateChooserActivity.logRouting(proofCameraConfig, "template_selection") == 1) {
                    EmptyListMarker emptyListMarker = EmptyListHolder.marker;
                    Object[] eventParams = new Object[8];
                    eventParams[0] = "trigger";
                    eventParams[1] = "template_chooser";
                    eventParams[2] = "flow_mode";
                    eventParams[3] = templateChooserActivity.flowMode;
                    eventParams[4] = "flavor";
                    eventParams[5] = "proofcamera";
                    eventParams[6] = "template_id";
                    eventParams[7] = "proof_camera_instant";
                    emptyListMarker.getClass();
                    AnalyticsLogger.logEvent(templateChooserActivity, AnalyticsLogger.params(eventParams), "auto_scan_start_tapped");
                    templateChooserActivity.startActivity(AutoScanCaptureActivity.createIntent(templateChooserActivity, "proof_camera_instant"));
                    return;
                }
                ProofCameraInstantFactory.buildInstantProofCamera(templateChooserActivity, proofCameraConfig);
                EmptyListHolder.marker.getClass();
                String sessionDate = new SimpleDateFormat(templateChooserActivity.getString(R.string.session_date_format), Locale.getDefault()).format(new Date());
                int titleResId = proofCameraConfig.titleResId;
                // sessionTitle stays the template id string when titleResId is 0 or its lookup
                // throws.
                if (titleResId != 0) {
                    try {
                        sessionTitle = templateChooserActivity.getString(titleResId);
                    } catch (Exception e) {
                    }
                }
                // The default name combines the resolved title and today's date formatted with
                // session_date_format.
                String defaultSessionName = templateChooserActivity.getString(R.string.session_name_template_fallback, sessionTitle, sessionDate);
                new SessionManager(templateChooserActivity);
                EmptyListHolder.marker.getClass();
                List emptyList = Collections.EMPTY_LIST;
                // The metadata dialog gets the config and the default name through an ExportTask
                // with code 15.
                DialogHelper.show(templateChooserActivity, R.string.session_metadata_title, R.string.session_metadata_message, new ExportTask(templateChooserActivity, proofCameraConfig, defaultSessionName, 15));
                return;
        }
    }
}
