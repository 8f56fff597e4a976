/*
 * Handles a button press in a dialog about one proof shown by ProofCameraActivity, with the action
 * fixed at construction. Action 0 deletes the proof and then moves the view to a neighbour, the
 * group view or the gallery. Action 1 copies the proof's ID and SHA-256 to the clipboard. Any
 * other value deletes it, dismisses open dialogs and returns to the gallery. Deletion goes through
 * the activity's metadata task, and only a successful delete updates reminders and the activity's
 * state.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;

public final class ProofActionListener implements DialogInterface.OnClickListener {
    public final int index;

    public final ProofCameraActivity activity;

    public final MediaItem proof;

    public ProofActionListener(ProofCameraActivity proofCameraActivity, MediaItem mediaItem, int action) {
        this.index = action;
        this.activity = proofCameraActivity;
        this.proof = mediaItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The switch uses the action stored at construction; the dialog's which argument is
        // ignored.
        int action = this.index;
        MediaItem mediaItem = this.proof;
        ProofCameraActivity proofCameraActivity = this.activity;
        switch (action) {
            case 0:
                PathInterpolator deleteInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                try {
                    String proofId = mediaItem.id;
                    // The neighbour is picked before the delete, while the proof is still among
                    // its group's items. It stays null unless the deleted proof is the one
                    // currently shown and belongs to a group.
                    MediaItem neighbour = null;
                    MediaItem current = proofCameraActivity.currentProof;
                    if (current != null && current.id.equals(proofId)) {
                        String groupId = mediaItem.groupId;
                        if (groupId != null) {
                            ArrayList groupItems = proofCameraActivity.getGroupItems(groupId);
                            int position = ProofCameraActivity.indexOfItem(mediaItem.id, groupItems);
                            // This prefers the next item and falls back to the previous one at the
                            // end. In a group of three, deleting position 2 shows position 1, and
                            // deleting position 0 also shows position 1. A lone item gets no
                            // neighbour.
                            if (position >= 0 && groupItems.size() > 1) {
                                int nextPosition = position + 1;
                                if (nextPosition < groupItems.size()) {
                                    neighbour = (MediaItem) groupItems.get(nextPosition);
                                } else {
                                    neighbour = (MediaItem) groupItems.get(position - 1);
                                }
                            }
                        }
                    }
                    // A false result leaves all state as it was and shows the failure toast. An
                    // exception thrown anywhere in this case also ends in the failure toast.
                    if (proofCameraActivity.createMetadataTask().delete(mediaItem)) {
                        // Its reminder goes with it, and its situation's once no proof is left there.
                        new ReminderStore(proofCameraActivity, 2).logMediaSituation(proofId, mediaItem.groupId,
                                mediaItem.groupId == null || proofCameraActivity.createMetadataTask().listItems().stream()
                                        .noneMatch(new MediaItemMatcher(1, mediaItem)));
                        // currentProof is cleared only if it still points at the deleted ID, so a
                        // different proof that is being shown stays in place.
                        MediaItem shown = proofCameraActivity.currentProof;
                        if (shown != null && shown.id.equals(proofId)) {
                            proofCameraActivity.currentProof = null;
                        }
                        // The ID is removed from the activity's items and the deleted item is
                        // passed to bindProofList. emptyGallery and a bumped filterVersion are set
                        // before refreshProofs runs.
                        LinkedHashSet linkedHashSet = new LinkedHashSet();
                        linkedHashSet.add(proofId);
                        proofCameraActivity.removeItems(linkedHashSet);
                        proofCameraActivity.bindProofList(Collections.singletonList(mediaItem));
                        proofCameraActivity.emptyGallery = true;
                        proofCameraActivity.filterVersion++;
                        proofCameraActivity.refreshProofs();
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(proofCameraActivity, proofCameraActivity.lookupString("proof_camera_deleted", "Proof deleted"), 0).show();
                        proofCameraActivity.updateThumbnail(proofCameraActivity.allItems);
                        // Navigation order: the neighbour if one was picked, else the group view
                        // when the deleted proof belonged to the open currentGroup, else the
                        // gallery.
                        if (neighbour != null) {
                            proofCameraActivity.showItem(neighbour);
                            return;
                        }
                        ProofRecord proofRecord = proofCameraActivity.currentGroup;
                        String deletedGroupId;
                        if (proofRecord != null && (deletedGroupId = mediaItem.groupId) != null && deletedGroupId.equals(proofRecord.id)) {
                            proofCameraActivity.showGroupView();
                            return;
                        } else {
                            proofCameraActivity.showGalleryView();
                            return;
                        }
                    }
                    Toast.makeText(proofCameraActivity, proofCameraActivity.lookupString("proof_camera_delete_failed", "Could not delete proof"), 0).show();
                    return;
                } catch (Exception unused) {
                    ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_delete_failed", "Could not delete proof", proofCameraActivity, 0);
                    return;
                }
            case 1:
                PathInterpolator copyInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // getSystemService can return null, in which case nothing is copied and no toast
                // appears.
                ClipboardManager clipboardManager = (ClipboardManager) proofCameraActivity.getSystemService("clipboard");
                if (clipboardManager != null) {
                    // The clip text has two lines: "Proof ID: " followed by the ID, then "SHA-256:
                    // " followed by the stored hash. The clip is labelled with the details title.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(proofCameraActivity.lookupString("proof_camera_verification_details_title", "Verification details"), proofCameraActivity.lookupString("proof_camera_verification_proof_id", "Proof ID") + ": " + mediaItem.id + "\nSHA-256: " + mediaItem.sha256));
                    ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_verification_details_copied", "Verification details copied", proofCameraActivity, 0);
                    return;
                }
                return;
            default:
                PathInterpolator removeInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                Collection collection = proofCameraActivity.createMetadataTask().listItems();
                // Unlike case 0, the item list is read here before the delete rather than after
                // it.
                boolean z = mediaItem.groupId == null || collection.stream().noneMatch(new MediaItemMatcher(1, mediaItem));
                if (proofCameraActivity.createMetadataTask().delete(mediaItem)) {
                    new ReminderStore(proofCameraActivity, 2).logMediaSituation(mediaItem.id, mediaItem.groupId, z);
                    proofCameraActivity.emptyGallery = true;
                    // Both dialogs are dismissed only after a successful delete. A failed delete
                    // returns silently, with no toast.
                    DialogHandle dialogHandle = proofCameraActivity.detailsDialog;
                    if (dialogHandle != null) {
                        dialogHandle.dismiss();
                    }
                    DialogHandle currentDialog = proofCameraActivity.currentDialog;
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    proofCameraActivity.showGalleryView();
                    return;
                }
                return;
        }
    }
}
