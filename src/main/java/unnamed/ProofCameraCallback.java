/*
 * Carries asynchronous results back into a ProofCameraActivity and updates its dialogs, buttons,
 * item lists and layout. Export and video events each show a non-cancelable progress dialog on
 * state 2. On any other state they dismiss that dialog, restore the buttons, act on the outcome
 * and usually report completion with the event's request id. accept serves several activity-result
 * and permission callbacks, and the index fixed at construction chooses which one. Window inset
 * changes become paddings and margins on the activity's views, and string lookups delegate to the
 * activity.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class ProofCameraCallback implements OutputCallback, LocalizedTextSource, OnApplyWindowInsetsListener {
    /**
     * Only accept reads this value, to pick its branch. The export, video and inset handlers
     * behave the same for every index.
     */
    public final int index;
    public final ProofCameraActivity activity;

    public ProofCameraCallback(ProofCameraActivity proofCameraActivity, int index) {
        this.index = index;
        this.activity = proofCameraActivity;
    }

    public final String localize(String key, String fallback) {
        return this.activity.lookupString(key, fallback);
    }

    public final void onExportResult(ExportEvent exportEvent) {
        File file;
        ProofCameraActivity proofCameraActivity = this.activity;
        SelectionState selectionState = proofCameraActivity.selectionState;
        // Events that arrive after the activity is gone are dropped before any view is touched.
        if (proofCameraActivity.isActivityGone()) {
            return;
        }
        // While an export request is pending, the paywall dialog is refreshed. If the gallery
        // container is visible (visibility 0), its items are rebound from allItems.
        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()) && proofCameraActivity.exportRequest != null) {
            proofCameraActivity.updatePaywallDialog();
            if (proofCameraActivity.galleryContainer.getVisibility() == 0) {
                proofCameraActivity.updateItems(proofCameraActivity.allItems);
            }
        }
        int state = exportEvent.state;
        long requestId = exportEvent.requestId;
        boolean freeExport = exportEvent.freeExport;
        ExportResult result = exportEvent.result;
        Exception error = exportEvent.error;
        List updatedItems = exportEvent.updatedItems;
        // State 2 disables the action buttons and the cancel button, shows the progress dialog and
        // returns. Every other state continues below and tears that dialog down.
        if (state == 2) {
            proofCameraActivity.setActionButtonsEnabled(false);
            proofCameraActivity.cancelButton2.setEnabled(false);
            // A missing result counts as mode 1. Video content outranks the mode when wording is
            // chosen, so a video result in mode 4 still gets the video texts.
            int mode = result == null ? 1 : result.mode;
            boolean video = result != null && ProofExporter.hasVideo((List) result.items);
            // Checked again after the buttons are disabled, so that no dialog is built for an
            // activity that has gone away in between.
            if (proofCameraActivity.isActivityGone()) {
                return;
            }
            // Only one progress dialog is tracked in activeDialog3, so an earlier one is dismissed
            // before it is replaced.
            DialogHandle previousDialog = proofCameraActivity.activeDialog3;
            if (previousDialog != null) {
                previousDialog.dismiss();
                proofCameraActivity.activeDialog3 = null;
            }
            LinearLayout linearLayout = new LinearLayout(proofCameraActivity);
            // The row is horizontal (0) and its children are centered vertically (gravity 16), so
            // the spinner sits beside the text column.
            linearLayout.setOrientation(0);
            linearLayout.setGravity(16);
            linearLayout.setPadding(proofCameraActivity.toDp(4), proofCameraActivity.toDp(8), proofCameraActivity.toDp(4), proofCameraActivity.toDp(4));
            ProgressBar progressBar = new ProgressBar(proofCameraActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(proofCameraActivity.toDp(34), proofCameraActivity.toDp(34));
            layoutParams.setMargins(0, 0, proofCameraActivity.toDp(14), 0);
            progressBar.setLayoutParams(layoutParams);
            linearLayout.addView(progressBar);
            LinearLayout textColumn = new LinearLayout(proofCameraActivity);
            textColumn.setOrientation(1);
            // A width of 0 with weight 1 lets the text column take whatever width the 34dp spinner
            // and its 14dp margin leave; -2 is wrap_content.
            textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            TextView bodyText = new TextView(proofCameraActivity);
            // The body text is chosen in this order: video, then mode 4, then the generic package
            // text. For example, no video and mode 4 gives the validation body.
            bodyText.setText(proofCameraActivity.lookupString(video ? "proof_camera_preparing_video_body" : mode == 4 ? "proof_camera_validation_preparing_body" : "proof_camera_package_preparing_body", video ? "Preparing the proof video. The original evidence remains unchanged." : mode == 4 ? "Creating the proof package and opening the online validator..." : "Creating a complete proof bundle with photos, report, metadata, and validation files."));
            bodyText.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
            bodyText.setTextColor(ColorResolver.getColor(proofCameraActivity, R.color.pf_on_surface_variant));
            bodyText.setMaxLines(3);
            textColumn.addView(bodyText);
            TextView statusText = new TextView(proofCameraActivity);
            statusText.setText(proofCameraActivity.lookupString("proof_camera_package_preparing_status_files", "Preparing proof files..."));
            statusText.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
            statusText.setTextColor(ColorResolver.getColor(proofCameraActivity, R.color.pf_on_surface));
            // Style 1 makes the status line bold on top of the label appearance.
            statusText.setTypeface(statusText.getTypeface(), 1);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-1, -2);
            statusParams.setMargins(0, proofCameraActivity.toDp(8), 0, 0);
            statusText.setLayoutParams(statusParams);
            textColumn.addView(statusText);
            linearLayout.addView(textColumn);
            // The title follows the same video, then mode 4, then package order as the body text.
            proofCameraActivity.activeDialog3 = proofCameraActivity.showManagedDialog(proofCameraActivity.createDialogContext().setTitle(proofCameraActivity.lookupString(video ? "proof_camera_preparing_video" : mode == 4 ? "proof_camera_validation_preparing_title" : "proof_camera_package_preparing_title", video ? "Preparing video proof…" : mode == 4 ? "Preparing validation" : "Preparing Proof Package")).setView(linearLayout));
            // The user cannot dismiss this dialog; it goes away only when a later event with a
            // state other than 2 reaches the block below.
            proofCameraActivity.activeDialog3.setCancelable(false);
            proofCameraActivity.activeDialog3.setCanceledOnTouchOutside(false);
            return;
        }
        // Every state other than 2 ends the progress display first, including state 1 and
        // failures.
        DialogHandle progressDialog = proofCameraActivity.activeDialog3;
        if (progressDialog != null) {
            progressDialog.dismiss();
            proofCameraActivity.activeDialog3 = null;
        }
        proofCameraActivity.setActionButtonsEnabled(true);
        View view = proofCameraActivity.cancelButton2;
        if (view != null) {
            // Cancel is re-enabled only when at least one item is selected and no attachment is
            // pending.
            view.setEnabled(((LinkedHashSet) selectionState.selected).size() > 0 && !proofCameraActivity.attachmentPending);
        }
        // State 1, or an activity that cannot capture, stops here with the UI restored and nothing
        // else changed.
        if (state == 1 || ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()) && !proofCameraActivity.canCapture)) {
            return;
        }
        if (result != null) {
            String groupId = (String) result.groupId;
            // Swaps the whole group for the updated items. For example, allItems [A(g1), B(g2)]
            // with groupId g1 and updated [A'] becomes [B, A'], and is then re-sorted by the date
            // comparator.
            if (result.replaceItems && !updatedItems.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (MediaItem mediaItem : (List<MediaItem>) proofCameraActivity.allItems) {
                    if (!groupId.equals(mediaItem.groupId)) {
                        arrayList.add(mediaItem);
                    }
                }
                arrayList.addAll(updatedItems);
                arrayList.sort(new ComparatorByDate(23));
                proofCameraActivity.allItems = arrayList;
                // visibleItems is reset, so any filtered view must be rebuilt from the new
                // allItems.
                proofCameraActivity.visibleItems = Collections.emptyList();
            }
        }
        // The current proof's package section is refreshed on both the success and the failure
        // path.
        MediaItem currentProof = proofCameraActivity.currentProof;
        if (currentProof != null) {
            proofCameraActivity.updatePackageSection(currentProof);
        }
        // The success path needs a state other than 4, an output file and a result; otherwise
        // control falls to the failure handling below.
        if (state != 4 && (file = exportEvent.file) != null && result != null) {
            int mode = result.mode;
            if (freeExport && !"proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                AnalyticsLogger.logEvent(proofCameraActivity, proofCameraActivity.buildExportEventParams(result, null), "free_export_completed");
            }
            // Records a completion key such as "package:proof.zip", except when the event says it
            // was already recorded or the mode is 4.
            if (!exportEvent.alreadyRecorded && mode != 4) {
                proofCameraActivity.markCompleted("package:" + file.getName());
            }
            // The request is completed before the per-mode branches, so each of their early
            // returns leaves it completed.
            proofCameraActivity.completeExport(requestId);
            // Mode 4 only opens the validator for the file; none of the UI steps below run.
            if (mode == 4) {
                proofCameraActivity.openPackageValidator(file);
                return;
            }
            // A scope-2 export made while selection mode is active leaves selection mode and
            // returns to the gallery.
            if (result.scope == 2 && selectionState.selectionMode) {
                selectionState.exitSelectionMode();
                proofCameraActivity.showGalleryView();
            }
            if (!"proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_package_ready", "Proof Package ready", proofCameraActivity, 0);
            }
            // Mode 2 hands the single file to the share flow through captureSubmitter instead of
            // showing the ready screen.
            if (mode == 2) {
                ValueConsumer2Holder captureSubmitter = proofCameraActivity.captureSubmitter;
                captureSubmitter.request = new ShareRequest(Collections.singletonList(file), 2, false, null, null);
                proofCameraActivity.handleShareResult();
                return;
            }
            // Any other mode shows the ready screen, passing whether the mode was 3 and the
            // updated items.
            proofCameraActivity.showPackageReady(file, freeExport, mode == 3, updatedItems);
            return;
        }
        if (exportEvent.reportFailure && result != null && !"proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
            AnalyticsLogger.logEvent(proofCameraActivity, proofCameraActivity.buildExportEventParams(result, ProofResultCodes.networkErrorName(ProofResultCodes.toErrorCode(error)).toLowerCase(Locale.US)), "free_export_failed");
        }
        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
            DialogBuilder builder = proofCameraActivity.createDialogContext();
            // The message is the package error text, then a blank line, then the retry help.
            String message = proofCameraActivity.packageErrorMessage(error) + "\n\n" + proofCameraActivity.lookupString("proof_camera_export_retry_help", "");
            builder.params.message = message;
            // The retry button is given the same result, so the listener can start the export
            // again.
            builder.setPositiveButton(proofCameraActivity.lookupString("pro_ux_retry", ""), new ProofDialogClickListener(proofCameraActivity, result, 1));
            proofCameraActivity.showManagedDialog(builder.setNegativeButton(R.string.common_cancel, null));
        } else {
            Toast.makeText(proofCameraActivity, proofCameraActivity.packageErrorMessage(error), 1).show();
        }
        // The failure path also completes the request, after the dialog has been shown.
        proofCameraActivity.completeExport(requestId);
    }

    public final void onVideoResult(VideoPrepareEvent videoEvent) {
        Dialog dialog;
        ProofCameraActivity proofCameraActivity = this.activity;
        if (proofCameraActivity.isActivityGone()) {
            return;
        }
        int state = videoEvent.state;
        long requestId = videoEvent.requestId;
        // Any state other than 2 ends the video progress. The dialog is dismissed, both share
        // buttons come back, and the action buttons come back only if the activity is not still
        // processing.
        if (state != 2) {
            DialogHandle progressDialog = proofCameraActivity.activeDialog4;
            if (progressDialog != null) {
                progressDialog.dismiss();
                proofCameraActivity.activeDialog4 = null;
            }
            proofCameraActivity.shareButton.setEnabled(true);
            proofCameraActivity.shareButton2.setEnabled(true);
            proofCameraActivity.setActionButtonsEnabled(!proofCameraActivity.isProcessing());
            int finalState = videoEvent.state;
            // State 1 returns with the UI restored and without completing the request id.
            if (finalState != 1) {
                MediaItem mediaItem = (MediaItem) videoEvent.item;
                VideoProofRecord videoProofRecord = (VideoProofRecord) videoEvent.record;
                int action = videoEvent.action;
                // The outcome is acted on only with a state other than 4, both the item and the
                // record present, and a non-zero action. Action 1 saves and the others share. The
                // finally block completes the request whether that succeeds, returns or throws.
                if (finalState != 4 && mediaItem != null && videoProofRecord != null && action != 0) {
                    try {
                        if (action == 1) {
                            proofCameraActivity.saveVideoToMediaStore(mediaItem, videoProofRecord);
                            // The completion key joins the record's hash code and the request id.
                            // For example, hash 42 and request 7 give "video-save:42:7".
                            proofCameraActivity.markCompleted("video-save:" + videoProofRecord.hashCode() + ":" + requestId);
                            Toast.makeText(proofCameraActivity, proofCameraActivity.getSavedMessage(mediaItem), 0).show();
                            return;
                        }
                        proofCameraActivity.shareVideo(mediaItem, videoProofRecord);
                        return;
                    } catch (Exception e) {
                        // The long failure toast names saving or sharing according to the action
                        // that was attempted.
                        Toast.makeText(proofCameraActivity, action == 1 ? proofCameraActivity.getString(R.string.proof_camera_save_failed) : proofCameraActivity.lookupString("proof_camera_share_failed", "Could not share proof"), 1).show();
                        return;
                    } finally {
                        proofCameraActivity.activeExport.complete(requestId);
                    }
                }
                // Reached for state 4, a missing item or record, or action 0. A share attempt
                // (action 2) is logged with the event error, or with a new IOException when there
                // is none.
                if (action == 2) {
                    Exception exc = (Exception) videoEvent.error;
                    if (exc == null) {
                        exc = new IOException();
                    }
                    proofCameraActivity.logShareEvent("proof_share_failed", "media", 1, exc);
                }
                ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_video_prepare_failed", "Could not prepare video proof", proofCameraActivity, 1);
                proofCameraActivity.activeExport.complete(requestId);
                return;
            }
            return;
        }
        // State 2 locks both share buttons and the action buttons while the video is prepared.
        proofCameraActivity.shareButton.setEnabled(false);
        proofCameraActivity.shareButton2.setEnabled(false);
        proofCameraActivity.setActionButtonsEnabled(false);
        // A new dialog is built only if none is showing, so repeated state-2 events do not stack
        // dialogs.
        if (!proofCameraActivity.isActivityGone() && ((dialog = proofCameraActivity.activeDialog4) == null || !dialog.isShowing())) {
            LinearLayout linearLayout = new LinearLayout(proofCameraActivity);
            linearLayout.setOrientation(0);
            linearLayout.setGravity(16);
            linearLayout.setPadding(proofCameraActivity.toDp(4), proofCameraActivity.toDp(8), proofCameraActivity.toDp(4), proofCameraActivity.toDp(4));
            ProgressBar progressBar = new ProgressBar(proofCameraActivity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(proofCameraActivity.toDp(34), proofCameraActivity.toDp(34));
            layoutParams.setMargins(0, 0, proofCameraActivity.toDp(14), 0);
            progressBar.setLayoutParams(layoutParams);
            linearLayout.addView(progressBar);
            TextView textView = new TextView(proofCameraActivity);
            textView.setText(proofCameraActivity.lookupString("proof_camera_preparing_video_body", "Preparing the proof video. The original evidence remains unchanged."));
            textView.setTextAppearance(R.style.TextAppearance_Material3_BodyMedium);
            textView.setTextColor(ColorResolver.getColor(proofCameraActivity, R.color.pf_on_surface_variant));
            // Weight 1 with width 0 gives the text the row width left over beside the spinner.
            linearLayout.addView(textView, new LinearLayout.LayoutParams(0, -2, 1.0f));
            proofCameraActivity.activeDialog4 = proofCameraActivity.showManagedDialog(proofCameraActivity.createDialogContext().setTitle(proofCameraActivity.lookupString("proof_camera_preparing_video", "Preparing video proof…")).setView(linearLayout));
            proofCameraActivity.activeDialog4.setCancelable(false);
            proofCameraActivity.activeDialog4.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public final void accept(Object obj) {
        ProofCameraActivity proofCameraActivity = this.activity;
        // Only these index values have their own case: 3, 5, 6, 7, 8 and 9. Every other index is
        // treated as a picker result carrying a list of Uris.
        switch (this.index) {
            default:
                List<Uri> list = (List) obj;
                // A null or empty pick is ignored and attachmentTarget is left as it was.
                if (list == null || list.isEmpty()) {
                    return;
                }
                ImportGroup importGroup = proofCameraActivity.attachmentTarget;
                // The target is cleared before the submit, so a later pick cannot reuse it. Each
                // batch gets a fresh "picker:" plus UUID id.
                proofCameraActivity.attachmentTarget = null;
                proofCameraActivity.submitGroupFiles(list, importGroup, "picker:" + UUID.randomUUID());
                return;
            case 9:
                Uri uri = (Uri) obj;
                // The pending output file is taken and cleared whatever the outcome, so each save
                // document result is used at most once.
                File file = proofCameraActivity.outputFile;
                proofCameraActivity.outputFile = null;
                // A null Uri ends the case quietly, with outputFile already cleared.
                if (uri != null) {
                    String fallbackMessage = "";
                    if (file != null) {
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                OutputStream openOutputStream = proofCameraActivity.getContentResolver().openOutputStream(uri, "w");
                                try {
                                    // A null stream is turned into an exception here, so it ends
                                    // in the same failure toast as an I/O error.
                                    if (openOutputStream == null) {
                                        throw new IllegalStateException("Document output stream unavailable");
                                    }
                                    // Copies the file in 8192-byte chunks until read returns -1. A
                                    // 20000-byte file takes writes of 8192, 8192 and 3616 bytes.
                                    byte[] buffer = new byte[8192];
                                    while (true) {
                                        int read = fileInputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        } else {
                                            openOutputStream.write(buffer, 0, read);
                                        }
                                    }
                                    openOutputStream.flush();
                                    // The save is recorded with the file path and the current time
                                    // only after the flush has succeeded.
                                    proofCameraActivity.getCameraHelper2().recordSaved(file.getAbsolutePath(), System.currentTimeMillis());
                                    Toast.makeText(proofCameraActivity, proofCameraActivity.lookupString("proof_camera_package_saved", "ZIP package saved"), 0).show();
                                    MediaItem mediaItem = proofCameraActivity.currentProof;
                                    if (mediaItem != null) {
                                        proofCameraActivity.updatePackageSection(mediaItem);
                                    }
                                    // When an export worker exists, the activity is marked as
                                    // resumed from the camera and the global verbose flag is set.
                                    // Further work is then posted to the root view rather than run
                                    // inline.
                                    if (proofCameraActivity.exportWorker != null) {
                                        proofCameraActivity.resumedFromCamera = true;
                                        GlobalFlags.verboseEnabled = true;
                                        proofCameraActivity.rootView.post(new ProofCameraRunnable(proofCameraActivity, 0));
                                    }
                                } finally {
                                    if (openOutputStream != null) {
                                        openOutputStream.close();
                                    }
                                }
                            } finally {
                                fileInputStream.close();
                            }
                            // Success returns here, so the failure toast below is never shown for
                            // a completed copy.
                            return;
                        } catch (Exception e) {
                            // Any exception from opening, copying, flushing or the follow-up calls
                            // lands here.
                            fallbackMessage = "Could not save ZIP package";
                        }
                    }
                    // Reached when there was no file or the copy failed; only the failed copy sets
                    // the fallback text.
                    ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_package_save_failed", fallbackMessage, proofCameraActivity, 1);
                    return;
                }
                return;
            case 3:
                Boolean audioGranted = (Boolean) obj;
                // The granted flag is stored as video_audio_enabled in the proof_camera
                // preferences with mode 0, then the audio button is redrawn from it.
                proofCameraActivity.getSharedPreferences("proof_camera", 0).edit().putBoolean("video_audio_enabled", audioGranted.booleanValue()).apply();
                proofCameraActivity.updateAudioButton();
                if (!audioGranted.booleanValue()) {
                    Toast.makeText(proofCameraActivity, R.string.proof_audio_permission_body, 1).show();
                    return;
                }
                return;
            case 5:
                // A grant needs no action; only a denial shows the notifications-off dialog.
                if (((Boolean) obj).booleanValue()) {
                    return;
                }
                proofCameraActivity.showNotificationsOffDialog();
                return;
            case 6:
                Boolean cameraGranted = (Boolean) obj;
                // These flags are reset whether the permission was granted or not, so no camera
                // request stays marked as in flight.
                proofCameraActivity.cameraPermissionRequestInFlight = false;
                proofCameraActivity.pendingCameraReturn = false;
                proofCameraActivity.firstRunPermissionHandoffCompleted = true;
                proofCameraActivity.autoSave = true;
                if (cameraGranted.booleanValue()) {
                    proofCameraActivity.showCameraView();
                } else {
                    proofCameraActivity.clearCaptureState();
                    proofCameraActivity.showPermissionRequired();
                }
                // The deferred update is resumed on both the granted and the denied path.
                proofCameraActivity.resumeDeferredUpdate();
                return;
            case 7:
                Map map = (Map) obj;
                // The grant map is not read; the permissions are checked again. Either fine or
                // coarse location returning 0 is enough to start location work.
                if (PermissionChecker.checkPermission((android.content.Context) proofCameraActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || PermissionChecker.checkPermission((android.content.Context) proofCameraActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    LastLocationHelper lastLocationHelper = proofCameraActivity.cameraControlHelper;
                    if (lastLocationHelper != null) {
                        lastLocationHelper.startLocationUpdates();
                        // The helper field is read again and used without its own null check; it
                        // relies on the field not having changed since the check above.
                        LastLocationHelper locationHelper = proofCameraActivity.cameraControlHelper;
                        locationHelper.getCurrentLocation(System.currentTimeMillis());
                        proofCameraActivity.scheduleRefresh();
                    }
                }
                // The preview and the permission state are refreshed whatever the location
                // outcome.
                proofCameraActivity.updateCameraPreview();
                HelpDialogState helpDialogState = proofCameraActivity.cameraPermissionState;
                if (helpDialogState != null) {
                    helpDialogState.refresh();
                    return;
                }
                return;
            case 8:
                ActivityResultData activityResultData = (ActivityResultData) obj;
                // The result data is not used; the only effect is clearing the billing client's
                // in-progress flag.
                BillingClientHolder billingClient = proofCameraActivity.billingClient;
                if (billingClient != null) {
                    billingClient.inProgress = false;
                    return;
                }
                return;
        }
    }

    @Override
    public final String localizeOrEmpty(String key) {
        return this.activity.lookupString(key, "");
    }

    @Override
    public final WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsetsHolder) {
        ProofCameraActivity proofCameraActivity = this.activity;
        WindowInsetsImpl insetsImpl = windowInsetsHolder.impl;
        // The top inset is the larger of the top values from the two inset types. For example,
        // tops 24 and 32 give 32.
        InsetsBounds systemBars = insetsImpl.getInsets(7);
        int max = Math.max(systemBars.top, insetsImpl.getInsets(128).top);
        int bottom = systemBars.bottom;
        // The bottom system-bar inset is kept on the activity in lastSelectionSize.
        proofCameraActivity.lastSelectionSize = bottom;
        StampInsets stampInsets = proofCameraActivity.createStampInsets();
        // The root view takes the side insets and the stamp insets' bottom but no top padding. The
        // top inset is applied to individual children below instead.
        view.setPadding(systemBars.left, 0, systemBars.right, stampInsets.bottom);
        View bottomAnchor = proofCameraActivity.bottomAnchor;
        // The bottom anchor's top padding becomes savedPosition plus the top inset; its other
        // paddings stay as they were.
        bottomAnchor.setPadding(bottomAnchor.getPaddingLeft(), proofCameraActivity.savedPosition + max, proofCameraActivity.bottomAnchor.getPaddingRight(), proofCameraActivity.bottomAnchor.getPaddingBottom());
        ViewGroup.LayoutParams layoutParams = proofCameraActivity.backButton4.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // The back button sits the top inset below its base margin, and the close button
            // copies that margin only while it lives in the camera container.
            marginLayoutParams.topMargin = max + proofCameraActivity.proofLayerTopMargin;
            proofCameraActivity.backButton4.setLayoutParams(marginLayoutParams);
            if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()) && proofCameraActivity.closeButton.getParent() == proofCameraActivity.cameraContainer) {
                FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) proofCameraActivity.closeButton.getLayoutParams();
                closeParams.topMargin = marginLayoutParams.topMargin;
                proofCameraActivity.closeButton.setLayoutParams(closeParams);
            }
        }
        View contentScroll = proofCameraActivity.contentScroll;
        // The scroll content is padded by fixed dp plus the insets. If toDp(14) returns 42 and the
        // top inset is 24, the top padding becomes 66.
        contentScroll.setPadding(contentScroll.getPaddingLeft(), proofCameraActivity.toDp(14) + systemBars.top, proofCameraActivity.contentScroll.getPaddingRight(), proofCameraActivity.toDp(24) + bottom);
        proofCameraActivity.maxSelection = proofCameraActivity.toDp(18) + systemBars.top;
        // Runs only after maxSelection and lastSelectionSize have been updated for these insets.
        proofCameraActivity.applyInsets();
        ViewGroup.LayoutParams emptyViewParams = proofCameraActivity.emptyView2.getLayoutParams();
        if (emptyViewParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) emptyViewParams).topMargin = proofCameraActivity.gallerySelectionBarTopMargin + systemBars.top;
            proofCameraActivity.emptyView2.setLayoutParams(emptyViewParams);
        }
        // The insets are returned unchanged, so the views below still receive them.
        return windowInsetsHolder;
    }
}
