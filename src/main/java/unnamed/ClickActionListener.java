/*
 * A single click listener whose behaviour is chosen by actionType. Its four untyped slots mean
 * different things for each type, and onClick casts them back. Type 0 saves the current setup as a
 * named template, 1 applies a track-selection override to a media player, 2 opens the export popup
 * menu, 3 opens a reminder or export dialog for a media item and 4 renames a proof group. Every
 * other value deletes a collection. The second constructor fixes type 5, so it always reaches the
 * delete branch.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClickActionListener implements View.OnClickListener {
    public final Object callbackRef;
    public final Object dataRef;
    public final Object extraRef;
    public final Object ownerRef;
    public final int actionType;

    public ClickActionListener(Object owner, Object data, Object callback, Object extra, int actionType) {
        this.actionType = actionType;
        this.ownerRef = owner;
        this.dataRef = data;
        this.callbackRef = callback;
        this.extraRef = extra;
    }

    /**
     * The argument order differs from the general constructor: the AlertDialogHolder goes to
     * extraRef and the Runnable to callbackRef, matching the casts in the delete branch.
     */
    public ClickActionListener(ProofCameraActivity owner, String data, AlertDialogHolder extra, Runnable callback) {
        this.actionType = 5;
        this.ownerRef = owner;
        this.dataRef = data;
        this.extraRef = extra;
        this.callbackRef = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                InspectionSetupActivity owner = (InspectionSetupActivity) this.ownerRef;
                TextInputEditText data = (TextInputEditText) this.dataRef;
                TextInputLayout callback = (TextInputLayout) this.callbackRef;
                AlertDialogHolder extra = (AlertDialogHolder) this.extraRef;
                int noOffset = InspectionSetupActivity.NO_OFFSET;

                // A null field or null text counts as an empty name.
                String name = (data != null && data.getText() != null)
                        ? data.getText().toString().trim()
                        : "";

                // Any earlier error is cleared first. An empty name shows the error on the layout,
                // or as a toast when there is no layout, and returns without dismissing the dialog
                // so the user can try again.
                if (callback != null) {
                    callback.setError((CharSequence) null);
                }
                if (name.isEmpty()) {
                    String reply = owner.getString(R.string.setup_template_name_required);
                    if (callback != null) {
                        callback.setError(reply);
                        return;
                    } else {
                        Toast.makeText(owner, reply, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Missing storage and a failed save are each reported with a toast, and the dialog
                // is dismissed in both cases once the name check has passed.
                if (owner.templateStore == null) {
                    Toast.makeText(owner, R.string.setup_template_storage_unavailable, Toast.LENGTH_SHORT).show();
                } else {
                    // The draft is built from each step's copy() rather than the live step
                    // objects. It gets an empty id, plus the current template's flavor and source
                    // when a template is loaded.
                    ArrayList layoutSteps = new ArrayList<>();
                    for (LayoutSpec ls : owner.steps) {
                        layoutSteps.add(ls.copy());
                    }
                    ProofCameraResult draft = new ProofCameraResult(
                            "",
                            name,
                            owner.template != null ? owner.template.flavorId : "",
                            false,
                            owner.template != null ? owner.template.sourceId : null,
                            layoutSteps);
                    // Any exception from saveTemplate becomes a long toast instead of leaving the
                    // click handler.
                    try {
                        owner.templateStore.saveTemplate(draft);
                        Toast.makeText(owner, R.string.setup_template_saved, Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        Toast.makeText(owner, R.string.setup_template_save_failed, Toast.LENGTH_LONG).show();
                    }
                }
                extra.dismiss();
                break;

            case 1:
                TrackOptionAdapter managerView = (TrackOptionAdapter) this.ownerRef;
                MediaPlayerApi bindableConfig = (MediaPlayerApi) this.dataRef;
                Key key = (Key) this.callbackRef;
                TrackOption valueOption = (TrackOption) this.extraRef;
                BaseMediaPlayer dataSourceInternal = (BaseMediaPlayer) bindableConfig;
                // When the player does not report command 29 as available, nothing happens and the
                // settings window stays open.
                if (dataSourceInternal.isCommandAvailable(29)) {
                    MediaPlayerImpl recordedData = (MediaPlayerImpl) dataSourceInternal;
                    SelectionParameters existingOverride = (SelectionParameters) recordedData.getSelectionParameters();
                    existingOverride.getClass();
                    // Starts from the player's current selection parameters, so other settings are
                    // kept. It adds an override for this key that selects the option's track
                    // index, and marks the option's track type as not disabled.
                    SelectionParametersBuilder editorProxy = new SelectionParametersBuilder(existingOverride);
                    ConfigValue configValueForUI = ConfigValue.of(valueOption.trackIndex);
                    editorProxy.addOverride(new TrackOverride(key, configValueForUI));
                    editorProxy.setTypeDisabled(valueOption.group.trackGroup.type, false);
                    recordedData.setSelectionParameters(editorProxy.build());

                    String label = valueOption.label;
                    // Only track kind 0 writes the chosen label into slot 1 of the settings
                    // adapter's subTexts; other kinds leave that list unchanged.
                    switch (managerView.trackKind) {
                        case 0:
                            managerView.owner.settingsAdapter.subTexts[1] = label;
                            break;
                        default:
                            break;
                    }
                    managerView.host.settingsWindow.dismiss();
                }
                break;

            case 2:
                ProofCameraActivity owner2 = (ProofCameraActivity) this.ownerRef;
                MaterialButton owner3 = (MaterialButton) this.dataRef;
                String data2 = (String) this.callbackRef;
                ArrayList mediaList = (ArrayList) this.extraRef;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;

                ProofExporter finalExporter = new ProofExporter(owner2, owner3);
                MenuBuilder targetMenu = (MenuBuilder) finalExporter.primary;
                // The rename entry, id 1, is added only when the first media item has a group, so
                // mediaList must hold at least one item. Ids 2 to 4 are always added, in orders 1
                // to 3.
                if (((MediaItem) mediaList.get(0)).groupId != null) {
                    targetMenu.add(0, 1, 0, owner2.lookupString("polish_rename", ""));
                }
                targetMenu.add(0, 2, 1, owner2.lookupString("novice_new", ""));
                targetMenu.add(0, 3, 2, owner2.getString(R.string.ux_other_sharing));
                targetMenu.add(0, 4, 3, owner2.lookupString("ui_open_gallery", ""));
                finalExporter.tertiary = new ExportTask(owner2, mediaList, data2, 10);
                finalExporter.showMenuPopup();
                break;

            case 3:
                ProofCameraActivity owner4 = (ProofCameraActivity) this.ownerRef;
                String data3 = (String) this.dataRef;
                String callback2 = (String) this.callbackRef;
                MediaItem extra2 = (MediaItem) this.extraRef;
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // An active reminder for this pair opens its editor; otherwise a new reminder is set
                // up for the pair.
                CaptureSchedule existingReminder = new ReminderStore(owner4, 2).getActiveReminder(data3, callback2);
                if (existingReminder == null) {
                    owner4.showExportDialog(data3, callback2, null, extra2);
                } else {
                    owner4.showReminderDialog(existingReminder, extra2);
                }
                break;

            case 4:
                ProofCameraActivity dialog = (ProofCameraActivity) this.ownerRef;
                EditText selectionState = (EditText) this.dataRef;
                ItemSelection renameView = (ItemSelection) this.callbackRef;
                AlertDialogHolder exportState = (AlertDialogHolder) this.extraRef;
                PathInterpolator pathInterpolator3 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // A blank name sets an error on the input and leaves the dialog open. Otherwise,
                // whether a summary dialog is open and its scroll position are recorded before the
                // rename, so the summary can be rebuilt at the same spot afterwards.
                String newGroupName = selectionState.getText() != null ? selectionState.getText().toString().trim() : "";
                if (!newGroupName.isEmpty()) {
                    boolean needsSummaryRefresh = dialog.currentDialog != null;
                    int restoreScrollY = dialog.getSituationScrollY();
                    try {
                        // The in-memory name and the preference override are set before any item
                        // metadata, so the new name is kept even if every per-item update fails.
                        renameView.name = newGroupName;
                        dialog.saveGroupNameOverride(renameView.id, newGroupName);
                        ProofReminders.notifyDueReminders(dialog);
                        int updatedAssets = 0;
                        Iterator other = renameView.items.iterator();
                        // A failed item update is logged and skipped. updatedAssets counts only
                        // the updates that return true, and a count of zero is logged as a rename
                        // stored only as a preference override.
                        while (other.hasNext()) {
                            MediaItem locator = (MediaItem) other.next();
                            try {
                                if (dialog.updateGroupMetadata(locator, renameView.id, newGroupName)) {
                                    updatedAssets++;
                                }
                            } catch (Exception e2) {
                                Log.w(
                                        "ProofCameraActivity",
                                        "Could not update ProofCamera group metadata: "
                                                + locator.displayName,
                                        e2);
                            }
                        }
                        if (updatedAssets == 0) {
                            Log.w(
                                    "ProofCameraActivity",
                                    "ProofCamera group renamed with preference override only: "
                                            + renameView.id);
                        }
                        ProofRecord currentGroup = dialog.currentGroup;
                        // When the renamed group is the one in progress, its name is changed, the
                        // draft state is saved and the group button is refreshed.
                        if (currentGroup != null && currentGroup.id.equals(renameView.id)) {
                            currentGroup.name = newGroupName;
                            dialog.persistDraftState();
                            dialog.updateGroupButton();
                        }
                        Toast.makeText(dialog, dialog.lookupString("proof_camera_group_renamed", "Proof group renamed"), 0).show();
                        dialog.emptyGallery = true;
                        dialog.filterVersion++;
                        dialog.showGalleryView();
                    } catch (Exception e) {
                        // Any exception during the rename shows a failure toast and returns before
                        // the dismiss call, leaving the dialog open.
                        ProofResultCodes.showProofToast(dialog, "proof_camera_group_rename_failed", "Could not rename proof group", dialog, 0);
                        return;
                    }
                    exportState.dismiss();
                    // The summary is reopened with the new name and scrolled back to the position
                    // recorded earlier.
                    if (needsSummaryRefresh) {
                        dialog.showSituationSummary(newGroupName, renameView.items);
                        dialog.scrollSituationMedia(restoreScrollY);
                    }
                } else {
                    selectionState.setError(dialog.lookupString("proof_camera_group_name_required", "Name is required"));
                }
                break;

            default:
                ProofCameraActivity exportBundle = (ProofCameraActivity) this.ownerRef;
                String bundleName = (String) this.dataRef;
                AlertDialogHolder activeDialog = (AlertDialogHolder) this.extraRef;
                Runnable reminderId = (Runnable) this.callbackRef;
                PathInterpolator pathInterpolator4 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                try {
                    // The steps after the delete run in order. If any of them throws, the rest are
                    // skipped, an error toast is shown and this dialog is not dismissed.
                    exportBundle.getCollectionStore().delete(bundleName);
                    DialogHandle localDialog = exportBundle.activeDialog3;
                    if (localDialog != null) {
                        localDialog.dismiss();
                    }
                    exportBundle.filterVersion++;
                    exportBundle.selectionState.reload();
                    activeDialog.dismiss();
                    reminderId.run();
                    exportBundle.showGalleryView();
                    Toast.makeText(exportBundle, exportBundle.lookupString("refine_collection_deleted", ""), Toast.LENGTH_LONG).show();
                } catch (Exception e3) {
                    ProofResultCodes.showProofToast(exportBundle, "refine_collection_delete_error", "", exportBundle, 1);
                }
                break;
        }
    }
}
