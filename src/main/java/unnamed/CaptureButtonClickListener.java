/*
 * Handles clicks on the capture screen's controls, choosing the behaviour by the action code fixed
 * at construction. It reads and changes state held on CaptureActivity: the step tracker, the
 * photoSaving flag, the session repository, the camera controller and the guide toggle. Most
 * actions first refuse to act while a photo is being saved, then give feedback (bounce, haptics,
 * vibration) before doing the work. Step moves, the shutter, per-step notes, the photo preview,
 * finishing the session, closing, flash, lens switching and the guide toggle are each handled
 * here; results are reported with toasts, analytics events or by starting another activity.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.velretor.photoflowinspector.CaptureActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.autoscan.AutoScanCoverageReviewActivity;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance per control; the action code picks the branch in onClick, and the shared activity
 * supplies all state the branches read or change.
 */
public final class CaptureButtonClickListener implements View.OnClickListener {


    public final int action;

    public final CaptureActivity activity;


    public CaptureButtonClickListener(CaptureActivity captureActivity, int action) {
        this.action = action;
        this.activity = captureActivity;
    }

    @Override
    public final void onClick(View v) {

        CaptureActivity captureActivity = this.activity;

        // Codes 0 to 9 have their own branches; any other code moves back one step.
        switch (this.action) {

            // Advances one step. While a photo is saving it only shows a wait message; at the last
            // step it shows capture_last_step instead.
            case 0: {

                if (captureActivity.photoSaving) {

                    Toast.makeText(captureActivity, R.string.capture_wait_photo_saving, Toast.LENGTH_SHORT).show();
                    return;

                }

                if (captureActivity.stepTracker != null && captureActivity.stepTracker.canAdvance()) {

                    // The bounce is posted only while the view is attached, since a detached view
                    // has no window to animate in.
                    if (v.isAttachedToWindow()) {
                        v.post(new BounceAnimation(v, 0.90f, 0.88f, 55L, 75L));
                    }

                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    captureActivity.vibrate(10);

                    StepTracker tracker = captureActivity.stepTracker;
                    if (tracker.canAdvance()) {
                        // The index is raised before logging, so the event reports the step just
                        // entered.
                        tracker.currentIndex++;
                    }

                    AnalyticsLogger.logEvent(
                            captureActivity,
                            AnalyticsLogger.params(
                                    "trigger", "next",
                                    "step_index", captureActivity.stepTracker.currentIndex,
                                    "step_label", captureActivity.stepTracker.currentLabel(""),
                                    "template_id", captureActivity.templateId
                            ),
                            "capture_step_changed"
                    );

                    if (captureActivity.cameraController != null) { captureActivity.cameraController.resetZoom();
                    }

                    // Collapsing the guide before updateStepUi makes the new step open with its
                    // guide closed.
                    captureActivity.guideExpanded = false;
                    captureActivity.updateStepUi();
                    captureActivity.playEntranceAnimation();
                    return;

                } else {
                    Toast.makeText(captureActivity,  R.string.capture_last_step, Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // Shutter: animates the button, then starts a capture only when repository, camera
            // controller and step tracker are all present; a missing one ends the click silently
            // after the animation.
            case 1: {

                if (captureActivity.photoSaving) {
                    Toast.makeText(captureActivity, R.string.capture_wait_photo_saving, Toast.LENGTH_SHORT).show();

                } else {

                    if (v.isAttachedToWindow()) {
                        v.post(new BounceAnimation(v, 0.85f, 0.85f, 65L, 90L));
                    }

                    View shutterButton = captureActivity.shutterButton;
                    DecelerateInterpolator interpolator = ButtonAnimations.DECELERATE;
                    shutterButton.animate().cancel();
                    shutterButton.animate().scaleX(0.92f).scaleY(0.92f).setDuration(70L)
                            .withEndAction(new ShutterResetRunnable(shutterButton, 3))
                            .start();

                    if (!captureActivity.photoSaving
                            && captureActivity.sessionRepository != null
                            && captureActivity.cameraController != null
                            && captureActivity.stepTracker != null) {

                        // A session that is no longer editable rejects new photos with
                        // review_session_locked.
                        if (!captureActivity.sessionRepository.isEditable()) {

                            Toast.makeText(captureActivity, R.string.review_session_locked, Toast.LENGTH_SHORT).show();

                        } else {
                            try {

                                StepTracker tracker = captureActivity.stepTracker;
                                int stepIndex = tracker.currentIndex;
                                String stepLabel = tracker.currentLabel(captureActivity.getString(R.string.capture_unknown_step));
                                // The target file is named from the current step index and label,
                                // falling back to capture_unknown_step when the step has no label.
                                File photoFile = captureActivity.sessionRepository.newPhotoFile(stepIndex, stepLabel);

                                // The pending request context is stored before takePicture so it
                                // describes the photo in flight, with the capture start time in
                                // milliseconds.
                                captureActivity.auxHolder = new RequestContext(stepIndex, stepLabel, System.currentTimeMillis());

                                // Controls are disabled before the camera call; the catch block
                                // re-enables them and clears the context, so a failed start leaves
                                // neither the buttons locked nor a stale request behind.
                                captureActivity.disableCaptureControls();
                                captureActivity.shutterButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                                captureActivity.vibrate(16);
                                captureActivity.cameraController.takePicture(photoFile);

                            } catch (Exception e) {
                                captureActivity.auxHolder = null;
                                captureActivity.enableCaptureControls();
                                Toast.makeText(captureActivity, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                    } else {
                        return;
                    }
                }

                return;
            }

            // Opens a bottom sheet for editing the current step's note; without a repository or
            // step tracker it shows capture_save_failed.
            case 2: {

                CaptureActivity noteActivity = this.activity;

                if (noteActivity.photoSaving) {  Toast.makeText(noteActivity, R.string.capture_wait_photo_saving, Toast.LENGTH_SHORT).show();
                    return;

                } else {

                    ViewAnimations.animateBounce(v);
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    noteActivity.vibrate(8);

                    if (noteActivity.sessionRepository != null
                            && noteActivity.stepTracker != null) {

                        if (!noteActivity.sessionRepository.isEditable()) {

                            Toast.makeText(noteActivity, R.string.review_session_locked, Toast.LENGTH_SHORT).show();
                            return;

                        } else {

                            StepTracker tracker = noteActivity.stepTracker;
                            int i = tracker.currentIndex;
                            String stringNote = tracker.currentLabel(noteActivity.getString(R.string.capture_unknown_step));
                            SheetDialog sheet = new SheetDialog(noteActivity);

                            View noteView = noteActivity.getLayoutInflater().inflate(R.layout.dialog_step_note, null, false);

                            TextView tvNoteTitle = (TextView)noteView.findViewById(R.id.tvNoteTitle);
                            TextView tvNoteSubtitle = (TextView)noteView.findViewById(R.id.tvNoteSubtitle);
                            TextInputEditText etNoteInput = (TextInputEditText) noteView.findViewById(R.id.etNoteInput);
                            MaterialButton cancelButton = (MaterialButton) noteView.findViewById(R.id.btnCancelNote);
                            MaterialButton clearButton = (MaterialButton) noteView.findViewById(R.id.btnClearNote);
                            MaterialButton saveButton = (MaterialButton) noteView.findViewById(R.id.btnSaveNote);

                            tvNoteTitle.setText(R.string.capture_note_sheet_title);
                            tvNoteSubtitle.setText(stringNote);
                            // The input is prefilled with the note saved for this step index.
                            etNoteInput.setText(noteActivity.sessionRepository.getNote(i));

                            Editable noteText = etNoteInput.getText();

                            // The cursor is put at the end of the prefilled text only when the
                            // field holds text, so a null Editable never reaches length().
                            if (noteText != null) {
                                etNoteInput.setSelection(etNoteInput.getText().length());
                            }

                            // Each button listener receives the sheet plus, for clear and save,
                            // the activity, step index and label it acts on.
                            cancelButton.setOnClickListener(new NoteDismissClickListener(sheet, 1));
                            clearButton.setOnClickListener(new NoteClearClickListener(noteActivity, i, stringNote, sheet));
                            saveButton.setOnClickListener(new NoteSaveClickListener(noteActivity, etNoteInput, i, stringNote, sheet));

                            sheet.setContentView(noteView);
                            sheet.show();
                        }

                    } else {

                        Toast.makeText(noteActivity, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                return;
            }

            // Opens the full-screen preview at the most recent photo; while saving it does nothing
            // and shows no message.
            case 3: {

                if (captureActivity.photoSaving) {
                    return;

                } else {

                    ViewAnimations.animateBounce(v);

                    if (captureActivity.photoSaving) {
                        return;

                    } else if (captureActivity.lastPhotoFile != null && captureActivity.lastPhotoFile.exists()) {

                        File lastFile = captureActivity.lastPhotoFile;
                        int stepIndex = -1;
                        int startIndex = -1;

                        // The start index is the position of the last photo among all session
                        // photos; for files [a, b, c] with c last, startIndex becomes 2.
                        if (captureActivity.sessionRepository != null
                                && captureActivity.sessionRepository.hasSessionFiles()) {

                            try {
                                ArrayList arrayListPhotoFiles = captureActivity.sessionRepository.getAllPhotoFiles();

                                for (int i = 0; i < arrayListPhotoFiles.size(); i++) {
                                    if (lastFile.equals(arrayListPhotoFiles.get(i))) {
                                        startIndex = i;
                                        break;
                                    }
                                }

                            } catch (Exception e) {
                                // A failure while listing files is treated like a missing match,
                                // which leads to capture_no_photos_yet.
                                startIndex = -1;
                            }
                        }

                        if (startIndex < 0) {
                            Toast.makeText(captureActivity, R.string.capture_no_photos_yet, Toast.LENGTH_SHORT).show();

                        } else {

                            StepTracker tracker = captureActivity.stepTracker;

                            if (tracker != null) {
                                // The logged step index stays -1 when there is no step tracker.
                                stepIndex = tracker.currentIndex;
                            }

                            AnalyticsLogger.logEvent(
                                    captureActivity,
                                    AnalyticsLogger.params(
                                            "trigger", "thumbnail",
                                            "step_index", stepIndex,
                                            "photo_count", captureActivity.captureCount,
                                            "template_id", captureActivity.templateId
                                    ),
                                    "preview_opened"
                            );

                            Intent intent = new Intent(captureActivity, PhotoPreviewActivity.class);

                            intent.putExtra("extra_session_id", captureActivity.sessionId);
                            // The preview is opened over all photos of the session, starting at
                            // the found position.
                            intent.putExtra("extra_preview_scope", "session_all");
                            intent.putExtra("extra_start_index", startIndex);
                            captureActivity.startActivity(intent);
                        }

                        return;

                    } else {
                        Toast.makeText(captureActivity, R.string.capture_no_photos_yet, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Finishes the inspection and opens a review screen; it needs a repository and a
            // non-blank session id, otherwise it shows capture_save_failed.
            case 4: {

                if (captureActivity.photoSaving) {
                    return;

                } else {

                    ViewAnimations.animateBounce(v);
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    captureActivity.vibrate(8);

                    if (captureActivity.photoSaving) {
                        return;
                    }

                    if (captureActivity.sessionRepository == null
                            || captureActivity.sessionId == null
                            || captureActivity.sessionId.trim().isEmpty()) {
                        Toast.makeText(captureActivity, R.string.capture_save_failed, Toast.LENGTH_SHORT).show();
                        return;


                    } else {

                        // In demo tour mode, once the capture limit is reached, the demo session
                        // is filled in one time; setting unusedFlag stops it running again on
                        // later clicks.
                        if (captureActivity.demoTourMode && captureActivity.isMaxCapturesReached() && !captureActivity.unusedFlag) {

                            try {

                                DemoSessionBuilder.populateDemoSession(captureActivity, captureActivity.sessionRepository);
                                captureActivity.syncStepCounts();
                                captureActivity.unusedFlag = true;
                            } catch (Exception e) {

                                AnalyticsLogger.recordException(e, AnalyticsLogger.params(
                                        "trigger", "demo_session_complete",
                                        "template_id", captureActivity.templateId
                                ));

                                Toast.makeText(captureActivity, R.string.demo_tour_start_failed, Toast.LENGTH_SHORT).show();
                                // A failed demo fill is recorded and the click stops before any
                                // navigation.
                                return;
                            }
                        }

                        String sessionMode = captureActivity.sessionMode;
                        String templateId = captureActivity.templateId;
                        Integer photoCount = captureActivity.captureCount;

                        StepTracker tracker = captureActivity.stepTracker;
                        // With a tracker the step count is at least 1, so a tracker with no steps
                        // reports 1; without one the session step list size is used as is.
                        int i = tracker != null
                                ? Math.max(tracker.steps.size(), 1)
                                : captureActivity.sessionSteps.size();

                        AnalyticsLogger.logEvent(
                                captureActivity,
                                AnalyticsLogger.params("trigger", "review_button", "session_mode", sessionMode, "template_id", templateId, "photo_count", photoCount, "step_count", i),
                                "inspection_finished"
                        );

                        Intent intent;

                        // The mode is matched case-insensitively and a null mode fails the match,
                        // so that case goes to the ordinary session review.
                        if (captureActivity.returnToAiScanReview && "AI_SCAN".equalsIgnoreCase(captureActivity.sessionMode)) {
                            String sessionId = captureActivity.sessionId;
                            String sessionName = captureActivity.sessionName;
                            List coverageTargets = AutoScanCoverageReviewActivity.COVERAGE_TARGETS;
                            intent = new Intent(captureActivity, AutoScanCoverageReviewActivity.class);
                            intent.putExtra("extra_session_id", sessionId);
                            intent.putExtra("extra_session_name", sessionName);
                        } else {
                            // The ordinary review also receives the demo tour flag, which the
                            // coverage review does not.
                            intent = new Intent(captureActivity, SessionReviewActivity.class);

                            intent.putExtra("extra_session_id", captureActivity.sessionId);
                            intent.putExtra("extra_session_name", captureActivity.sessionName);
                            intent.putExtra("extra_demo_tour_mode", captureActivity.demoTourMode);
                        }

                        captureActivity.startActivity(intent);
                        return;
                    }
                }
            }

            // Closes the capture flow without any saving check or feedback.
            case 5: {
                int i = CaptureActivity.DEFAULT_FLAGS;
                captureActivity.closeCaptureFlow();
                return;
            }

            // flashEnabled is toggled and the camera rebound only while the lens is not FRONT.
            case 6: {

                if (captureActivity.photoSaving || captureActivity.cameraController == null) {
                    return;

                } else {
                    ViewAnimations.animateBounce(v);
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    captureActivity.vibrate(8);

                    CameraSessionController controller = captureActivity.cameraController;
                    if (controller.lensFacing != CameraLens.FRONT) {

                        controller.flashEnabled = !controller.flashEnabled;

                        // Rebinding follows the toggle, so it sees the updated flashEnabled value.
                        controller.bindUseCases();
                    }

                    return;
                }
            }

            // Switches the lens; skipped while saving or without a camera controller.
            case 7: {

                if (captureActivity.photoSaving || captureActivity.cameraController == null) {

                    return;

                } else {

                    ViewAnimations.animateBounce(v);
                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    captureActivity.vibrate(8);

                    CameraSessionController controller = captureActivity.cameraController;
                    if (!captureActivity.photoSaving) {
                        // BACK becomes FRONT; FRONT or any other value becomes BACK.
                        CameraLens nextSelector = CameraLens.BACK;

                        if (controller.lensFacing == CameraLens.BACK) {
                            nextSelector = CameraLens.FRONT;
                        }

                        controller.lensFacing = nextSelector;
                        controller.bindUseCases();
                    }

                    return;
                }
            }

            // Codes 8 and 9 both toggle the guide's expanded state and refresh its text.
            case 8: {
                int i = CaptureActivity.DEFAULT_FLAGS;
                ViewAnimations.animateBounce(v);
                captureActivity.guideExpanded = !captureActivity.guideExpanded;
                captureActivity.updateGuideText();
                return;
            }

            case 9: {
                int i = CaptureActivity.DEFAULT_FLAGS;
                ViewAnimations.animateBounce(v);
                captureActivity.guideExpanded = !captureActivity.guideExpanded;
                captureActivity.updateGuideText();
                return;
            }

            // Moves back one step; at step 0 it shows capture_first_step and while saving a wait
            // message.
            default: {
                if (captureActivity.photoSaving) {
                    Toast.makeText(captureActivity, R.string.capture_wait_photo_saving, Toast.LENGTH_SHORT).show();
                    return;

                } else if (captureActivity.stepTracker != null && captureActivity.stepTracker.currentIndex > 0) {
                    if (v.isAttachedToWindow()) {

                        v.post(new BounceAnimation(v, 0.90f, 0.88f, 55L, 75L));
                    }

                    v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                    captureActivity.vibrate(10);

                    StepTracker tracker = captureActivity.stepTracker;
                    int index = tracker.currentIndex;
                    // The index is lowered only while above 0, so it never goes negative.
                    if (index > 0) {
                        tracker.currentIndex = index - 1;
                    }

                    AnalyticsLogger.logEvent(
                            captureActivity,
                            AnalyticsLogger.params("trigger", "previous", "step_index", tracker.currentIndex, "step_label", captureActivity.stepTracker.currentLabel(""), "template_id", captureActivity.templateId),
                            "capture_step_changed"
                    );

                    if (captureActivity.cameraController != null) {
                        captureActivity.cameraController.resetZoom();
                    }

                    captureActivity.guideExpanded = false;
                    captureActivity.updateStepUi();
                    captureActivity.playEntranceAnimation();
                    return;

                } else {
                    Toast.makeText(captureActivity, R.string.capture_first_step, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        }

    }
}
