/*
 * Click listener that runs one ProofCameraActivity action chosen by the number it was built with.
 * Most cases forward to a single activity method; the larger ones share or delete the selection,
 * drive the shutter and toggle the flash. Selection state, capture flags and the camera presenter
 * belong to the activity, and each case reads and changes them directly.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class ProofActionListener2 implements View.OnClickListener {
    /**
     * Set once; 0 to 13 pick a case below, any other value takes the flash branch.
     */
    public final int action;
    public final ProofCameraActivity activity;

    public ProofActionListener2(ProofCameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.showSettingsHub();
                break;
            }
            // Cases 1 and 3 both call finishCapture.
            case 1: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.finishCapture();
                break;
            }
            case 2: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.launchFilePicker(null);
                break;
            }
            case 3: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.finishCapture();
                break;
            }
            case 4: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.updateMediaSelection(1, 1, Collections.emptyList());
                break;
            }
            case 5: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The flag is set before showGalleryView so the gallery is drawn with selecting
                // already true.
                a.selectionState.selecting = true;
                a.showGalleryView();
                break;
            }
            case 6: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.showHelpDialog(false);
                break;
            }
            case 7: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Clears the selection first, so the gallery is redrawn without it.
                a.selectionState.clear();
                a.showGalleryView();
                break;
            }
            case 8: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.saveCaptures(a.getSelectedItems());
                break;
            }
            case 9: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Fetched once so the emptiness check and the share dialog use the same list; an
                // empty one only shows a failure toast.
                ArrayList selected = a.getSelectedItems();
                if (selected.isEmpty()) {
                    ProofResultCodes.showProofToast(a, "proof_camera_share_selected_failed", "Could not share selected proofs", a, 0);
                } else if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                    a.showShareDialog(a.lookupString("proof_camera_selected_media", "Selected items"), selected, true, null);
                } else {
                    boolean gifMode = a.isGifMode();
                    boolean allowed = ProGate.allows(selected.size(), gifMode, a.selectionState.selectionKind());
                    if (!allowed) {
                        a.showSelectionDialog(selected);
                    } else if (gifMode) {
                        a.showShareSheet(R.string.proof_share_selected_title, selected);
                    } else {
                        a.shareProofMedia(((MediaItem) selected.get(0)));
                    }
                }
                break;
            }
            case 10: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Taps are ignored while a share is running or an attachment is pending, so no
                // second dialog opens.
                if (!(a.isShareInProgress() || a.attachmentPending)) {
                    a.showShareDialog(a.lookupString("proof_camera_selected_media", "Selected items"), a.getSelectedItems(), true, null);
                }
                break;
            }
            case 11: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ArrayList selected = a.getSelectedItems();
                // With nothing selected the selection is reset and the gallery redrawn; otherwise
                // deletion waits for the dialog's positive button, handled by
                // ProofCameraActionListener with action 2.
                if (selected.isEmpty()) {
                    a.selectionState.clear();
                    a.showGalleryView();
                } else {
                    String message;
                    {
                        AlertDialogBuilder alertDialogBuilder = a.createDialogContext().setTitle(a.lookupString("proof_camera_delete_selected_title", "Delete selected proofs?"));
                        message = a.lookupString("proof_camera_delete_selected_message", "This removes the selected proof photos and their local metadata from this device. Saved or shared copies are not affected.");
                        alertDialogBuilder.params.message = message;
                        // Cancel gets a null listener.
                        AlertDialogBuilder alertDialogBuilder2 = alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                        alertDialogBuilder2.setPositiveButton(a.lookupString("proof_camera_delete", "Delete"), new ProofCameraActionListener(a, selected, 2));
                        a.showManagedDialog(alertDialogBuilder2);
                    }
                }
                break;
            }
            case 12: {
                ProofCameraActivity a = activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                a.advanceGroupState();
                break;
            }
            case 13: {
                // Shutter: stops a running recording, or starts a video recording or a photo capture
                ProofCameraActivity a = activity;
                StateController zoomController = a.zoomController;
                // Checked first: when zoomController is active the tap ends the recording, and
                // when busy it does nothing.
                if (zoomController.isActive()) {
                    a.finishVideoRecording();
                    break;
                }
                if (zoomController.isBusy()) {
                    break;
                }
                boolean videoMode = a.videoMode;
                CameraController cameraController = a.presenter;
                if (videoMode) {
                    CaptureState captureSession = a.captureSession;
                    // A session that exists but is not ready, has failed or was interrupted blocks
                    // recording and shows the resume dialog; a null session does not block.
                    if (captureSession != null && (!captureSession.ready || captureSession.failed || captureSession.interrupted)) {
                        a.showResumeDialog();
                    } else if (cameraController != null && !a.captureInProgress && videoMode) {
                        int zoomState = zoomController.state;
                        // Only state 1 starts recording; switching to 2 first means a later tap
                        // skips this block.
                        if (zoomState == 1) {
                            zoomController.state = 2;
                            try {
                                Date captureTime = new Date();
                                String proofId = a.nextProofId();
                                // Named from the proof id in the originals subdirectory, for
                                // example id p1 gives p1_original.mp4.
                                File file = new File(a.getOrCreateSubdir("proof_camera/originals"), proofId.concat("_original.mp4"));
                                a.captureFlow = new PendingCapture(proofId, captureTime, file, a.nextCaptureRecord(captureTime));
                                // captureFlow is set before recording starts, and
                                // captureInProgress stops further shutter taps from starting
                                // another capture.
                                a.captureInProgress = true;
                                // Audio preference is read once and the same value is passed to
                                // startRecording.
                                a.audioAvailable = a.isVideoAudioEnabled();
                                a.externalLaunchPending = false;
                                a.adjusting = false;
                                a.audioMode = 1;
                                a.startAudioRecording();
                                a.backButton2.performHapticFeedback(1);
                                cameraController.startRecording(file, a.audioAvailable);
                            } catch (Exception exc) {
                                // Any setup failure, including from startRecording, goes to
                                // cancelCapture; this block does not put state back to 1 itself.
                                a.cancelCapture();
                            }
                        }
                    }
                } else if (cameraController != null && !a.captureInProgress) {
                    CaptureState captureSession = a.captureSession;
                    // A photo needs either no session or one that is ready, not failed and not
                    // interrupted; otherwise the resume dialog is shown.
                    if (captureSession == null || (captureSession.ready && !captureSession.failed && !captureSession.interrupted)) {
                        try {
                            Date captureTime = new Date();
                            String proofId = a.nextProofId();
                            // Same path scheme as video, with a .jpg suffix.
                            File file = new File(a.getOrCreateSubdir("proof_camera/originals"), proofId.concat("_original.jpg"));
                            a.captureFlow = new PendingCapture(proofId, captureTime, file, a.nextCaptureRecord(captureTime));
                            a.updateCameraPreview();
                            // Both flags are set before takePicture is called.
                            a.captureInProgress = true;
                            a.setProcessingState(true);
                            cameraController.takePicture(file);
                        } catch (Exception exc) {
                            a.cancelCapture();
                        }
                    } else {
                        a.showResumeDialog();
                    }
                } else {
                    // Reached with no presenter or with a capture already in progress.
                    a.showResumeDialog();
                }
                break;
            }
            default: {
                // Toggles the flash where the current lens allows it
                ProofCameraActivity a = activity;
                CameraController cameraController = a.presenter;
                if (cameraController != null) {
                    // On the front camera the flag is left as it is, but the icon below is still
                    // refreshed from it.
                    if (cameraController.cameraSelector != CameraSelector.FRONT_CAMERA) {
                        cameraController.flashEnabled = !cameraController.flashEnabled;
                        // Called after the flag changes, so it sees the new value.
                        cameraController.bindUseCases();
                    }
                    // closeButton is the view that shows the flash icon here.
                    a.closeButton.setImageResource(cameraController.flashEnabled ? R.drawable.ic_flash_on_24 : R.drawable.ic_flash_off_24);
                }
                break;
            }
        }
    }
}
