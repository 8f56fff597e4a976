/*
 * Pushes the result of a proof load into ProofCameraActivity, but only if the load's generation
 * still equals the activity's filterVersion and the activity is not gone. It stores the items and,
 * once per capture session, rebuilds the current group from loaded items sharing its id. It then
 * updates the thumbnail and, if the gallery is visible, the gallery list. A pending saved-state
 * bundle is consumed to restore the screen, selections, search, scroll positions and open dialogs.
 * After that it handles pending shares, a stored completion capture, external entry requests and
 * an imported group, and ends with a debug log.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.media3.ui.PlayerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProofCameraRestoreTask implements Runnable {
    public final ProofCameraActivity activity;
    /**
     * Value of activity.filterVersion when this load began; run does nothing if it has changed
     * since.
     */
    public final int generation;
    /**
     * The loaded item list; every id lookup in run scans it, casting each element to MediaItem.
     */
    public final ArrayList proofs;
    public final List groups;
    /**
     * When true, the gallery list is rebuilt here, but only while the gallery is visible.
     */
    public final boolean refreshGallery;
    /**
     * groupCount and loadDurationMs serve only the final log line.
     */
    public final int groupCount;
    public final long loadDurationMs;

    public ProofCameraRestoreTask(ProofCameraActivity activity,
                                  int generation,
                                  ArrayList proofs,
                                  List groups,
                                  boolean refreshGallery,
                                  int groupCount,
                                  long loadDurationMs) {
        this.activity = activity;
        this.generation = generation;
        this.proofs = proofs;
        this.groups = groups;
        this.refreshGallery = refreshGallery;
        this.groupCount = groupCount;
        this.loadDurationMs = loadDurationMs;
    }

    @Override
    public final void run() {
        ProofCameraActivity activity = this.activity;
        int generation = this.generation;
        ArrayList proofs = this.proofs;
        List groups = this.groups;
        boolean refreshGallery = this.refreshGallery;
        int groupCount = this.groupCount;
        long loadDurationMs = this.loadDurationMs;

        // results of an outdated load are ignored
        if (generation == activity.filterVersion && !activity.isActivityGone()) {
            activity.allItems = proofs;

            CaptureState captureState = activity.captureSession;
            // The group-rebuild block runs only while entitlementLocked is set, and it clears the
            // flag at once, so a second load does not repeat it.
            if (captureState != null && activity.entitlementLocked) {
                activity.entitlementLocked = false;

                ProofRecord group = activity.currentProofRecord();
                HashSet pendingIds = captureState.memberIds;
                // restoreAttempted limits the scan of loaded items to once per capture session,
                // even if entitlementLocked is set again.
                if (!captureState.restoreAttempted) {
                    captureState.restoreAttempted = true;
                    if (group != null) {
                        String groupId = group.id;
                        ProofRecord newGroup = new ProofRecord(groupId, group.label, group.details);
                        // maxOrder starts one below the group's nextOrder and rises to the highest
                        // order of any matching item: nextOrder 4 with items of order 2 and 6
                        // gives 6.
                        int maxOrder = group.nextOrder - 1;

                        int size = proofs.size();
                        int index = 0;
                        while (index < size) {
                            Object entry = proofs.get(index);
                            index++;
                            MediaItem item = (MediaItem) entry;
                            // Members are matched by groupId, and their ids go into the session's
                            // HashSet, so an id already present counts once.
                            if (groupId.equals(item.groupId)) {
                                pendingIds.add(item.id);
                                maxOrder = Math.max(maxOrder, item.order);
                            }
                        }

                        // With no matching items, the session keeps its previous restoredGroup and
                        // groupRestored values.
                        if (!pendingIds.isEmpty()) {
                            newGroup.setMembers(pendingIds.size(), maxOrder);
                            captureState.restoredGroup = newGroup;
                            captureState.groupRestored = true;
                        }
                    }
                }

                // The activity follows restoredGroup whether or not it was set just now; a null
                // group clears the group draft before the button is updated.
                activity.currentGroup = activity.captureSession.restoredGroup;
                if (activity.currentGroup == null) {
                    activity.clearGroupDraft();
                }
                activity.updateGroupButton();
            }

            activity.visibleItems = groups;
            activity.emptyGallery = false;
            activity.updateThumbnail(proofs);
            // Visibility 0 is View.VISIBLE, so a hidden gallery is not rebuilt here.
            if (refreshGallery && activity.galleryContainer.getVisibility() == 0) {
                activity.refreshGalleryList(proofs, groups);
            }

            Set expandedIds = activity.expandedGroupIds;
            Bundle bundle = activity.savedState;
            // The saved bundle is consumed once: clearing savedState first keeps later loads from
            // restoring it again.
            if (bundle != null) {
                activity.savedState = null;
                // Expanded groups are replaced by the saved list, not merged with it; a missing
                // list leaves no group expanded.
                expandedIds.clear();

                ArrayList<String> expandedGroupIdList = bundle.getStringArrayList("expanded_group_ids");
                if (expandedGroupIdList != null) {
                    expandedIds.addAll(expandedGroupIdList);
                }

                SelectionState selection = activity.selectionState;
                boolean selectionActive = bundle.getBoolean("gallery_selection_active", false);
                ArrayList<String> selectedProofIdList = bundle.getStringArrayList("selected_proof_ids");
                ArrayList<String> selectedGroupIdList = bundle.getStringArrayList("selected_group_ids");
                // Both selection sets are emptied before filling, so a list absent from the bundle
                // leaves its set empty rather than keeping old ids.
                selection.active = selectionActive;

                Set selectedProofIds = (LinkedHashSet) selection.selectedProofIds;
                selectedProofIds.clear();
                Set selectedGroupIds = (LinkedHashSet) selection.selectedGroupIds;
                selectedGroupIds.clear();
                if (selectedProofIdList != null) {
                    selectedProofIds.addAll(selectedProofIdList);
                }
                if (selectedGroupIdList != null) {
                    selectedGroupIds.addAll(selectedGroupIdList);
                }

                activity.pendingDialogRestore = bundle.getBoolean("return_archive_search");
                activity.archiveSearchQuery = bundle.getString("last_archive_search", "");
                // The saved search text goes into the gallery's tagged input only when that view
                // exists and is an EditText.
                View savedSearchInput = activity.galleryContainer.findViewWithTag("saved-search-input");
                if (savedSearchInput instanceof EditText) {
                    ((EditText) savedSearchInput).setText(activity.archiveSearchQuery);
                }

                Parcelable parcelable = bundle.getParcelable("saved_list_position");
                if (parcelable != null) {
                    // The saved list position is restored through the list's layout manager;
                    // without it, the list keeps its current position.
                    activity.mediaList.getLayoutManager().onRestoreInstanceState(parcelable);
                }

                activity.galleryReturnSummaryIds = bundle.getStringArrayList("gallery_return_summary_ids");
                // pendingScrollRestore is true exactly when summary ids were saved; the return
                // fields below are read even if that list is absent.
                activity.pendingScrollRestore = activity.galleryReturnSummaryIds != null;
                activity.galleryReturnSummaryName = bundle.getString("gallery_return_summary_name");
                activity.galleryReturnSourceScreen = bundle.getString("gallery_return_source_screen");
                activity.galleryReturnSourceProof = bundle.getString("gallery_return_source_proof");
                // Absent keys read as 0 or false here, and as null for the strings and lists.
                activity.galleryReturnSummaryScroll = bundle.getInt("gallery_return_summary_scroll");
                activity.galleryReturnSummaryClosesGallery = bundle.getBoolean("gallery_return_summary_closes_gallery");

                activity.pendingDialogItems = bundle.getStringArrayList("return_situation_ids");
                activity.pendingDialogTag = bundle.getString("return_situation_name");
                activity.pendingPosition = bundle.getInt("return_situation_scroll_y");

                // activeScreen defaults to camera, and any value other than proof or gallery takes
                // the camera branch.
                String activeScreen = bundle.getString("active_screen", "camera");
                if ("proof".equals(activeScreen)) {
                    // vaultMode is set before the proof lookup, so it holds even when the proof is
                    // missing and the gallery opens instead.
                    activity.vaultMode = bundle.getBoolean("proof_opened_from_vault", false);
                    MediaItem proof = ProofCameraActivity.findProofById(bundle.getString("current_proof_id"), proofs);
                    if (proof != null) {
                        activity.showItem(proof);
                        // The video is reopened only for a video proof whose player was open when
                        // saved; the saved position is passed to the player's seekTo, and the
                        // controller is shown.
                        if (proof.isVideo() && bundle.getBoolean("media_video_open")) {
                            activity.showCapturedVideo();
                            UploadState uploadState = activity.videoPlayerView;
                            long position = bundle.getLong("media_video_position");
                            PlaybackEngine player = uploadState.player;
                            player.checkThread();
                            player.updatePlayback(1, false);
                            player.seekTo(position, 5);
                            PlayerView playerView = uploadState.playerView;
                            playerView.showController();
                        }
                    } else {
                        activity.showGalleryView();
                    }
                } else if ("gallery".equals(activeScreen)) {
                    // Visibility 8 is View.GONE: the gallery branch hides the camera and content
                    // views, then rebuilds the list from the loaded data.
                    activity.cameraContainer.setVisibility(8);
                    activity.contentScroll.setVisibility(8);
                    activity.galleryContainer.setVisibility(0);
                    activity.applySystemBarStyle(false);
                    activity.refreshGalleryState();
                    activity.refreshGalleryList(proofs, groups);
                } else {
                    // The camera branch hides the content, the gallery and both buttons, then
                    // shows the camera view and asks for camera permission.
                    activity.contentScroll.setVisibility(8);
                    activity.galleryContainer.setVisibility(8);
                    activity.captureFab.setVisibility(8);
                    FloatingActionButton secondaryFab = activity.secondaryFab;
                    if (secondaryFab != null) {
                        secondaryFab.setVisibility(8);
                    }
                    activity.cameraContainer.setVisibility(0);
                    activity.applySystemBarStyle(true);
                    activity.requestCameraPermission();
                }

                ArrayList<String> situationSummaryIds = bundle.getStringArrayList("situation_summary_ids");
                if (situationSummaryIds != null) {
                    // Matches keep the order of the loaded proofs, not of the saved ids; the
                    // summary opens only when at least one saved id is still loaded.
                    ArrayList matches = new ArrayList();
                    int size = proofs.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = proofs.get(index);
                        index++;
                        MediaItem item = (MediaItem) entry;
                        if (situationSummaryIds.contains(item.id)) {
                            matches.add(item);
                        }
                    }
                    if (!matches.isEmpty()) {
                        activity.skipSummaryDialog = true;
                        activity.showSituationSummary(bundle.getString("situation_summary_name", ""), matches);
                        activity.groupMode = bundle.getBoolean("situation_summary_closes_gallery");
                        activity.scrollSituationMedia(bundle.getInt("situation_summary_scroll_y"));
                    }
                }

                ArrayList<String> shareIds = bundle.getStringArrayList("ui_share_ids");
                if (shareIds != null) {
                    ArrayList matches = new ArrayList();
                    int size = proofs.size();
                    int index = 0;
                    while (index < size) {
                        Object entry = proofs.get(index);
                        index++;
                        MediaItem item = (MediaItem) entry;
                        if (shareIds.contains(item.id)) {
                            matches.add(item);
                        }
                    }
                    // The saved share choice is clamped to 0..2, so 5 becomes 2 and -1 becomes 0.
                    activity.shareChoiceMode = Math.max(0, Math.min(2, bundle.getInt("ui_share_choice")));
                    // The saved single flag is passed as is, rather than derived from the number
                    // of matches.
                    activity.showShareChoices(matches, bundle.getBoolean("ui_share_single"), true);
                }

                Dialog shareDialog = activity.shareDialog;
                // An absent scroll key reads as 0; the offset is applied only when the share
                // dialog has a window holding a view tagged share-choice-scroll.
                int shareScrollY = bundle.getInt("ui_share_scroll_y");
                if (shareDialog != null && shareDialog.getWindow() != null) {
                    View shareScroll = shareDialog.getWindow().getDecorView().findViewWithTag("share-choice-scroll");
                    if (shareScroll != null) {
                        OnPreDrawRunner.install(shareScroll, new ScrollRunnable(shareScroll, shareScrollY, 1));
                    }
                }

                activity.priceLabel = bundle.getString("pro_purchase_feedback");
                // A saved layer state reopens the proof layer dialog and restores its view
                // hierarchy; clearing cancelRequested2 lets the restorable dialog below still
                // open.
                if (bundle.containsKey("pro_return_layer")) {
                    activity.showProofLayerDialog();
                    HelpDialogState helpDialogState = activity.cameraPermissionState;
                    if (helpDialogState != null) {
                        activity.proReturnDialog = helpDialogState.dialog;
                        DialogHandle dialogHandle = activity.proReturnDialog;
                        dialogHandle.getWindow().getDecorView().restoreHierarchyState(bundle.getSparseParcelableArray("pro_return_layer"));
                        activity.cancelRequested2 = false;
                    }
                }

                // The PDF viewer reopens at the saved page only when the saved id names a loaded
                // item that is a PDF.
                MediaItem pdf = ProofCameraActivity.findProofById(bundle.getString("original_pdf_id"), proofs);
                if (pdf != null && pdf.isPdf()) {
                    activity.showPdfViewer(bundle.getInt("original_pdf_page"), pdf);
                }

                String restorableDialog = bundle.getString("restorable_dialog");
                // Unknown dialog names are ignored, and no dialog is restored while
                // cancelRequested2 is set.
                if (restorableDialog != null && !activity.cancelRequested2) {
                    if ("ux_settings".equals(restorableDialog)) {
                        activity.showSettingsHub();
                    } else if ("proof_layer".equals(restorableDialog)) {
                        activity.showProofLayerDialog();
                    } else if ("pro".equals(restorableDialog)) {
                        activity.showProDialog(false);
                    } else if ("protected_info".equals(restorableDialog)) {
                        activity.showProtectedInfo();
                    } else if ("resources".equals(restorableDialog)) {
                        activity.showHelpDialog(false);
                    } else if ("resources_from_proof_layer".equals(restorableDialog)) {
                        activity.showProofLayerDialog();
                        // Help is stacked on the proof layer only if cameraPermissionState is
                        // non-null once the layer dialog has been shown.
                        if (activity.cameraPermissionState != null) {
                            activity.showHelpDialog(true);
                        }
                    }
                }

                Dialog paywallDialog = activity.paywallDialog;
                // Same pattern as the share dialog: the saved offset, 0 when absent, is applied to
                // the paywall's view tagged pro-scroll.
                int proScrollY = bundle.getInt("pro_scroll_y");
                if (paywallDialog != null && paywallDialog.getWindow() != null) {
                    View proScroll = paywallDialog.getWindow().getDecorView().findViewWithTag("pro-scroll");
                    if (proScroll != null) {
                        OnPreDrawRunner.install(proScroll, new ScrollRunnable(proScroll, proScrollY, 1));
                    }
                }

                // Selected proofs are refreshed only when returning to the gallery with summary
                // ids saved.
                if (activity.galleryReturnSummaryIds != null && "gallery".equals(activeScreen)) {
                    activity.refreshSelectedProofs();
                }

                ArrayList<String> salesPreviewIds = bundle.getStringArrayList("sales_preview_ids");
                if (salesPreviewIds != null) {
                    ArrayList matches = new ArrayList();
                    // activity.allItems was set to proofs above, so this loop scans the same list
                    // as the other lookups.
                    for (MediaItem previewItem : (List<MediaItem>) activity.allItems) {
                        if (salesPreviewIds.contains(previewItem.id)) {
                            matches.add(previewItem);
                        }
                    }
                    activity.capturePending = bundle.getBoolean("sales_preview_logged");
                    activity.showReportPreview(bundle.getInt("sales_preview_page"), matches, true);
                }

                Bundle reminderDraft = bundle.getBundle("b2c_reminder_draft");
                if (reminderDraft != null) {
                    MediaItem draftProof = ProofCameraActivity.findProofById(reminderDraft.getString("proof"), proofs);
                    if (draftProof != null) {
                        // The draft bundle is kept on the activity once its proof is found, even
                        // when type or id is missing and no dialog opens.
                        activity.dialogState = reminderDraft;
                        String draftType = reminderDraft.getString("type");
                        String draftId = reminderDraft.getString("id");
                        if (draftType != null && draftId != null) {
                            activity.showExportDialog(draftType, draftId,
                                    new ReminderStore(activity, 2).getActiveReminder(draftType, draftId), draftProof);
                        }
                    }
                }

                String ownReportFile = bundle.getString("own_report_file");
                // The report flags are restored even without a file; the report restarts only when
                // a file path was saved.
                activity.groupFlowActive = bundle.getBoolean("own_report_logged");
                activity.entryPoint = bundle.getString("own_report_entry");
                if (ownReportFile != null) {
                    activity.startReport(new File(ownReportFile),
                            bundle.getBoolean("own_report_previous"),
                            bundle.getInt("own_report_page"));
                }
                // Archive search resumes only on the gallery screen, and only when the query key
                // was saved.
                if (bundle.containsKey("archive_search_query") && "gallery".equals(activeScreen)) {
                    activity.archiveSearchActive = true;
                    activity.applyArchiveSearch(bundle.getString("archive_search_query", ""));
                }
            }

            // Pending media shares are handled only when no export is running, the export has no
            // result and no capture request is pending; otherwise the ids wait for a later run.
            if (activity.pendingMediaShareIds != null
                    && !activity.exportRunner.inProgress
                    && activity.exportRunner.result.getValue() == null
                    && (ShareRequest) activity.captureSubmitter.pendingRequest == null) {
                ArrayList pendingShareIds = activity.pendingMediaShareIds;
                // The ids are cleared before matching, so they are consumed even when none of them
                // is still loaded.
                activity.pendingMediaShareIds = null;

                ArrayList matches = new ArrayList();
                int size = proofs.size();
                int index = 0;
                while (index < size) {
                    Object entry = proofs.get(index);
                    index++;
                    MediaItem item = (MediaItem) entry;
                    if (pendingShareIds.contains(item.id)) {
                        matches.add(item);
                    }
                }
                if (!matches.isEmpty()) {
                    activity.shareChoiceMode = 2;
                    // Share mode 2 is forced, and single-item sharing is chosen when exactly one
                    // item matches.
                    activity.showShareChoices(matches, matches.size() == 1, true);
                }
            }

            // A stored completion capture is applied only when its proof id names a loaded item.
            // The reminder key, generation and source proof are copied to the activity before the
            // baseline is attached and the reminder is completed.
            ExportState exportState = new ReminderStore(activity, 2).loadCompletionCapture();
            if (exportState != null) {
                String proofId = exportState.proofId;
                if (proofId != null) {
                    MediaItem proof = ProofCameraActivity.findProofById(proofId, proofs);
                    if (proof != null) {
                        activity.pendingCompletionReminderKey = exportState.reminderKey;
                        activity.pendingCompletionReminderGeneration = exportState.reminderGeneration;
                        activity.pendingComparisonSourceProofId = exportState.sourceProofId;
                        activity.comparisonAvailable = true;
                        activity.attachComparisonBaseline(proof);
                        activity.completeReminderReminder(proof);
                    }
                }
            }

            // an external entry point closes any open dialogs first
            if ("capture".equals(activity.pendingLabel2)
                    || "gallery".equals(activity.pendingLabel2)
                    || "reminders".equals(activity.pendingLabel2)
                    || activity.pendingLabel != null && activity.pendingHint != null) {
                // Every dialog handle that is set is dismissed. Then the dialog tag, the active
                // layer and cancelRequested2 are reset, so no restored dialog stays over the
                // requested screen.
                DialogHandle currentDialog = activity.currentDialog;
                if (currentDialog != null) {
                    currentDialog.dismiss();
                }
                activity.currentDialogTag = null;

                HelpDialogState helpDialogState = activity.cameraPermissionState;
                if (helpDialogState != null) {
                    DialogHandle helpDialog = helpDialogState.dialog;
                    if (helpDialog != null) {
                        helpDialog.dismiss();
                    }
                }

                DialogHandle activeDialog = activity.activeDialog2;
                if (activeDialog != null) {
                    activeDialog.dismiss();
                }

                DialogHandle shareDialog = activity.shareDialog;
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }

                DialogHandle archiveDialog = activity.archiveSearchDialog;
                if (archiveDialog != null) {
                    archiveDialog.dismiss();
                }

                activity.activeLayer = null;
                activity.cancelRequested2 = false;
            }

            // Each entry request clears its field before acting, so it runs once; capture and
            // gallery also log an analytics event.
            if ("capture".equals(activity.pendingLabel2)) {
                activity.pendingLabel2 = null;
                activity.finishCapture();
                ProofAnalytics.logEvent(activity, null, "proof_widget_capture_opened");
            } else if ("reminders".equals(activity.pendingLabel2)) {
                activity.pendingLabel2 = null;
                activity.showGalleryView();
                activity.showReminders();
            } else if ("gallery".equals(activity.pendingLabel2)) {
                activity.pendingLabel2 = null;
                activity.showGalleryView();
                ProofAnalytics.logEvent(activity, null, "proof_widget_gallery_opened");
            } else {
                String label = activity.pendingLabel;
                String hint = activity.pendingHint;
                // A label and hint pair is handled only when both are set. Both are cleared first,
                // and the reminder-opened event is logged for any label, including labels matched
                // by neither branch.
                if (label != null && hint != null) {
                    activity.pendingLabel = null;
                    activity.pendingHint = null;
                    // For media, hint is a proof id: the proof opens in vault mode with its active
                    // reminder, if there is one, and an unknown id opens the gallery instead.
                    if ("media".equals(label)) {
                        MediaItem proof = ProofCameraActivity.findProofById(hint, proofs);
                        if (proof != null) {
                            activity.vaultMode = true;
                            activity.showItem(proof);
                            CaptureSchedule reminder = new ReminderStore(activity, 2).getActiveReminder(label, hint);
                            if (reminder != null) {
                                activity.showReminderDialog(reminder, proof);
                            }
                        } else {
                            activity.showGalleryView();
                        }
                    } else if ("situation".equals(label)) {
                        // For situation, hint is a group id. The gallery opens either way, and the
                        // first matching item supplies both the summary's display name and the
                        // reminder's item.
                        ArrayList matches = new ArrayList();
                        int size = proofs.size();
                        int index = 0;
                        while (index < size) {
                            Object entry = proofs.get(index);
                            index++;
                            MediaItem item = (MediaItem) entry;
                            if (hint.equals(item.groupId)) {
                                matches.add(item);
                            }
                        }
                        if (matches.isEmpty()) {
                            activity.showGalleryView();
                        } else {
                            activity.showGalleryView();
                            activity.showSituationSummary(activity.getDisplayName((MediaItem) matches.get(0)), matches);
                            activity.groupMode = true;
                            CaptureSchedule reminder = new ReminderStore(activity, 2).getActiveReminder(label, hint);
                            if (reminder != null) {
                                activity.showReminderDialog(reminder, (MediaItem) matches.get(0));
                            }
                        }
                    }
                    ProofAnalytics.logEvent(activity, null, "proof_reminder_opened");
                }
            }

            // An imported group opens as a situation summary in group mode when any loaded item
            // carries its id; the field is cleared even if none does.
            String importedGroup = activity.pendingImportedGroup;
            if (importedGroup != null) {
                activity.pendingImportedGroup = null;
                ArrayList matches = new ArrayList();
                int size = proofs.size();
                int index = 0;
                while (index < size) {
                    Object entry = proofs.get(index);
                    index++;
                    MediaItem item = (MediaItem) entry;
                    if (importedGroup.equals(item.groupId)) {
                        matches.add(item);
                    }
                }
                if (!matches.isEmpty()) {
                    activity.showSituationSummary(activity.getDisplayName((MediaItem) matches.get(0)), matches);
                    activity.groupMode = true;
                }
            }

            // Logged only for loads that passed the generation check.
            Log.d("ProofCameraActivity",
                    "Proof Vault loaded: proofs=" + proofs.size() + ", groups=" + groupCount + ", durationMs=" + loadDurationMs);
        }
    }
}
