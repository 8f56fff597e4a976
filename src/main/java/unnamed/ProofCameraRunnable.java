/*
 * Runs one action on a ProofCameraActivity, chosen by the taskId fixed at construction, so one
 * Runnable type serves dialog dismissal, permission requests, media picker control, scroll
 * restoration, export reset, report display and billing calls. Every branch returns after its
 * action and keeps no state of its own; all effects land on fields or methods of the activity.
 * Several branches only queue a ClickHandler through dismissThen, each with a different code, so
 * the later work lives in that handler.
 */
package unnamed;

import android.os.Bundle;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProofCameraRunnable
        implements Runnable {
    /**
     * Final, so a given instance always runs the same branch.
     */
    public final int taskId;
    public final ProofCameraActivity activity;

    public ProofCameraRunnable(ProofCameraActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        // Each value from 0 to 30 maps to one action. Any other value falls to the default branch,
        // which opens the media picker just as case 8 does.
        switch (taskId) {
            case 0: {
                ProofCameraActivity.refreshCaptureState(this.activity);
                return;
            }
            case 1: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.finishCapture();
                return;
            }
            case 2: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.launchFilePicker(null);
                return;
            }
            case 3: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Cleared first, whether or not the permission request below happens.
                proofCameraActivity2.refreshPending = false;
                // The request needs capture allowed and a live activity, and it runs at most once
                // while the handoff flag stays true. The flag is set before
                // requestCameraPermission, so a second run of this task, or a call back into it
                // during the request, finds the flag true and stops.
                if (proofCameraActivity2.canCapture && !proofCameraActivity2.isFinishing() && !proofCameraActivity2.isDestroyed() && !proofCameraActivity2.firstRunPermissionHandoffCompleted) {
                    proofCameraActivity2.firstRunPermissionHandoffCompleted = true;
                    proofCameraActivity2.requestCameraPermission();
                }
                return;
            }
            case 4: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.applyPendingDialog();
                return;
            }
            case 5: {
                ProofCameraActivity proofCameraActivity = this.activity;
                // Restores the gallery scroll only when returned summary ids exist, a restore is
                // pending and the gallery container is visible (0 is View.VISIBLE); otherwise
                // nothing changes and the pending flag keeps its value.
                if (proofCameraActivity.galleryReturnSummaryIds == null || !proofCameraActivity.pendingScrollRestore || proofCameraActivity.galleryContainer.getVisibility() != 0) return;
                PanelAdapter adapter = proofCameraActivity.galleryAdapter;
                List summaryIds = proofCameraActivity.galleryReturnSummaryIds;
                // Find the first gallery group holding one of the returned summaries
                int position = -1;
                search:
                for (int index = 0; index < adapter.items.size(); index++) {
                    GalleryRow group = (GalleryRow) adapter.items.get(index);
                    ItemSelection summaryGroup = group.collection;
                    if (summaryGroup != null) {
                        ArrayList summaries = summaryGroup.items;
                        int size = summaries.size();
                        for (int i = 0; i < size; i++) {
                            if (summaryIds.contains(((MediaItem) summaries.get(i)).id)) {
                                position = index;
                                break search;
                            }
                        }
                    }
                    List entries = group.entries;
                    if (entries != null) {
                        Iterator iterator = entries.iterator();
                        while (iterator.hasNext()) {
                            MediaItem summary = ((GalleryEntry) iterator.next()).item;
                            // Entries may carry a null item, which is skipped rather than
                            // compared.
                            if (summary != null && summaryIds.contains(summary.id)) {
                                position = index;
                                break search;
                            }
                        }
                    }
                }
                // With no match, or with a layout manager that is not a LinearLayoutManager, no
                // scroll happens and pendingScrollRestore stays true, so a later run of this task
                // can try again.
                if (position >= 0 && proofCameraActivity.mediaList.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) proofCameraActivity.mediaList.getLayoutManager();
                    // Writing the pending position directly, with a zero offset, puts the matched
                    // group at the top on the next layout pass.
                    // An anchor kept in saved state would override the pending position when
                    // layout is restored, so scrollToPositionWithOffset invalidates it.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    // Cleared only after the scroll is requested, so each pending request leads to
                    // one restore.
                    proofCameraActivity.pendingScrollRestore = false;
                }
                return;
            }
            case 6: {
                ProofCameraActivity proofCameraActivity = this.activity;
                AppDialog proReturnDialog = proofCameraActivity.proReturnDialog;
                AppDialog paywallDialog = proofCameraActivity.paywallDialog;
                // Dismisses the paywall and return dialogs if they exist and detaches the export
                // controller's listener before the request fields are reset.
                if (paywallDialog != null) paywallDialog.dismiss();
                if (proReturnDialog != null) proReturnDialog.dismiss();
                if (proofCameraActivity.exportController != null) proofCameraActivity.exportController.listener = null;
                ExportRequest exportRequest = proofCameraActivity.exportRequest;
                // Clears the running, completed and confirmed flags and sets both state and
                // targetState to 2; pendingItems is not touched here and decides the branch below.
                exportRequest.running = false;
                exportRequest.completed = false;
                exportRequest.state = 2;
                exportRequest.targetState = 2;
                exportRequest.confirmed = false;
                if (!exportRequest.pendingItems.isEmpty()) {
                    ProofCameraCallback callback = new ProofCameraCallback(proofCameraActivity, 2);
                    // The pending items are copied into a new list before going to the work
                    // executor, so the DispatchRunnable works on a snapshot that later edits of
                    // pendingItems do not change; its result comes back through a
                    // ProofCameraCallback of kind 2.
                    ArrayList arrayList = new ArrayList(proofCameraActivity.exportRequest.pendingItems);
                    proofCameraActivity.getWorkExecutor().execute(new DispatchRunnable(proofCameraActivity, arrayList, callback, 0));
                } else {
                    // With no items the capture view shows; otherwise the gallery view is shown,
                    // selection is turned on, and the gallery view is shown again once the flag is
                    // set.
                    if (proofCameraActivity.allItems.isEmpty()) proofCameraActivity.showCaptureView(); else proofCameraActivity.showGalleryView();
                    if (!proofCameraActivity.allItems.isEmpty()) {
                        proofCameraActivity.selectionState.active = true;
                        proofCameraActivity.showGalleryView();
                    }
                    // The tip key follows the same emptiness test: no items gives
                    // pro_ux_capture_first, and any item gives pro_ux_select.
                    UxTips.show(proofCameraActivity, proofCameraActivity.allItems.isEmpty() ? "pro_ux_capture_first" : "pro_ux_select", "", proofCameraActivity, 1);
                }
                return;
            }
            case 7: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                String string = "entry_point";
                // The params array alternates keys and values, pairing entry_point with the
                // current screen name and report_kind with sample; the same bundle goes to both
                // callbacks below.
                Bundle bundleD = AnalyticsLogger.params(new Object[]{string, proofCameraActivity2.currentScreenName(), "report_kind", "sample"});
                ReportRenderer renderer = new ReportRenderer(proofCameraActivity2, 4);
                ReportEventCallback reportCallback = new ReportEventCallback(proofCameraActivity2, bundleD, 1);
                BeerExpirationReport reportListener = new BeerExpirationReport(proofCameraActivity2, bundleD, 3);
                ReportViewerController reportViewerController = new ReportViewerController(proofCameraActivity2, null, renderer, new CallbackAdapter(3, reportCallback), null, false, 0, new ResourceCleanupRunnable(1));
                // The selection listener is attached before showLoading, so it is already in place
                // when the viewer starts loading.
                reportViewerController.selectionListener = reportListener;
                reportViewerController.showLoading();
                return;
            }
            case 8: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.ensureMediaPicker().open();
                return;
            }
            case 9: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Cases 17 and 25 make this same close call.
                proofCameraActivity2.ensureMediaPicker().close();
                return;
            }
            case 10: {
                // The saved PDF page state and its id are dropped together, so neither outlives
                // the other.
                this.activity.originalPdfPageState = null;
                this.activity.originalPdfId = null;
                return;
            }
            case 11: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Clears the report preview and the batch file list together.
                proofCameraActivity2.reportPreview = null;
                proofCameraActivity2.batchFiles = null;
                return;
            }
            case 12: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity.resetView(proofCameraActivity);
                return;
            }
            case 13: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.showCaptureUi();
                proofCameraActivity2.showReadError();
                return;
            }
            case 14: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Reveals the video player only when it is visible (0 is View.VISIBLE) and its
                // timeline has at least one window. It is then made fully opaque and the still
                // preview is set to GONE (8); if either test fails, the preview stays in place.
                if (proofCameraActivity2.videoPlayerView.getVisibility() == 0 && proofCameraActivity2.videoPlayerView.player.getTimeline().getWindowCount() > 0) {
                    proofCameraActivity2.videoPlayerView.setAlpha(1.0f);
                    proofCameraActivity2.previewImage.setVisibility(8);
                }
                return;
            }
            case 15: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                AppDialog dialog = proofCameraActivity2.activeDialog2;
                if (dialog != null) dialog.dismiss();
                return;
            }
            case 16: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Only this dismissThen call is guarded; while isBusy() returns true the task does
                // nothing.
                if (!proofCameraActivity2.isBusy()) {
                    proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 11));
                }
                return;
            }
            case 17: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.ensureMediaPicker().close();
                return;
            }
            case 18: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Cases 18 to 22 differ only in the ClickHandler code passed to dismissThen: 10,
                // 6, 7, 9 and 8 in that order.
                proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 10));
                return;
            }
            case 19: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 6));
                return;
            }
            case 20: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 7));
                return;
            }
            case 21: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 9));
                return;
            }
            case 22: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.dismissThen(new ClickHandler(proofCameraActivity2, 8));
                return;
            }
            case 23: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.showHelpDialog(true);
                return;
            }
            case 24: {
                // The permission state is cleared before the proof_layer pending key, and case 27
                // reads the same cameraPermissionState field.
                this.activity.cameraPermissionState = null;
                this.activity.clearPendingKey("proof_layer");
                return;
            }
            case 25: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                proofCameraActivity2.ensureMediaPicker().close();
                return;
            }
            case 26: {
                ProofCameraActivity proofCameraActivity = this.activity;
                // Asks for fine and coarse location together in one launch of the activity's
                // location permission launcher.
                proofCameraActivity.locationPermissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                return;
            }
            case 27: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                // Nothing runs while the activity is blocked or an attachment is pending.
                if (!proofCameraActivity2.isBlocked() && !proofCameraActivity2.attachmentPending) {
                    // Both sides are the same lowercase literal, so this test passes and the
                    // handoff below depends only on cameraPermissionState being non-null.
                    if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                        HelpDialogState closeable = proofCameraActivity2.cameraPermissionState;
                        if (closeable != null) {
                            // Moves the held dialog into proReturnDialog, which case 6 dismisses,
                            // and clears cancelRequested2.
                            proofCameraActivity2.proReturnDialog = closeable.dialog;
                            proofCameraActivity2.cancelRequested2 = false;
                        }
                    }
                    // The flow opens with codes 6 and 5 and an empty list whether or not the
                    // handoff above ran.
                    proofCameraActivity2.openFlow(6, 5, Collections.EMPTY_LIST);
                }
                return;
            }
            case 28: {
                ProofCameraActivity proofCameraActivity = this.activity;
                ProofCameraActivity proofCameraActivity2 = proofCameraActivity;
                AppDialog dialog = proofCameraActivity2.shareDialog;
                if (dialog != null) dialog.dismiss();
                return;
            }
            case 29: {
                // The Pro dialog's Retry (and the export choices' Retry) asks billing again.
                this.activity.proBilling.retry();
                return;
            }
            case 30: {
                // The Pro dialog's Restore asks billing for the owned purchases of Pro. It is an
                // explicit restore: it starts a new restore generation (StartupTask's default
                // kind), and its purchases come back as source 2, which the purchase analytics
                // count as explicit restores (logged once per generation).
                ProofAnalytics.runIfEnabled(new StartupTask(this.activity, 6));
                ((BillingManager) this.activity.proBilling.billingManager).queryPurchases(2, true);
                return;
            }
            default: {
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity = this.activity;
                proofCameraActivity.ensureMediaPicker().open();
                return;
            }
        }
    }
}
