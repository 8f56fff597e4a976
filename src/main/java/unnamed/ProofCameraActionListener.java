/*
 * Dialog click handler whose kind decides what a click does with the items list on a
 * ProofCameraActivity: open the chosen schedule's target, share the items, delete them all, or
 * edit the chosen item's note. Kind 0 and the default use the clicked index i into items, while
 * kinds 1 and 2 act on the whole list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ProofCameraActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProofCameraActivity activity;
    public final ArrayList items;

    public ProofCameraActionListener(ProofCameraActivity proofCameraActivity, ArrayList arrayList, int i) {
        this.kind = i;
        this.activity = proofCameraActivity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        ArrayList arrayList = this.items;
        ProofCameraActivity proofCameraActivity = this.activity;
        switch (i2) {
            case 0:
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Kind 0 treats items as CaptureSchedule entries and starts the intent built from
                // the clicked entry's target type and id.
                proofCameraActivity.startActivity(ProofCameraActivity.createTargetIntent(proofCameraActivity, ((CaptureSchedule) arrayList.get(i)).targetType, ((CaptureSchedule) arrayList.get(i)).targetId));
                return;
            case 1:
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                proofCameraActivity.showShareDialog(R.string.proof_share_selected_title, arrayList);
                return;
            case 2:
                PathInterpolator pathInterpolator3 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                int size = arrayList.size();
                int index = 0;
                boolean z = true;
                // Every item is tried even after a failure, since &= keeps the loop going. One
                // failed delete marks the batch failed, so only the failure toast is shown and
                // selection and lists stay untouched.
                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    MediaItem mediaItem = (MediaItem) item;
                    z &= proofCameraActivity.createMetadataTask().delete(mediaItem);
                }
                if (!z) {
                    ProofResultCodes.showProofToast(proofCameraActivity, "proof_camera_delete_failed", "Could not delete proof", proofCameraActivity, 0);
                    return;
                } else {
                    proofCameraActivity.selectionState.clear();
                    proofCameraActivity.currentProof = null;
                    // The deleted ids go into a LinkedHashSet, so duplicates collapse and list
                    // order is kept for removeItems.
                    LinkedHashSet linkedHashSet = new LinkedHashSet<>();
                    int count = arrayList.size();
                    int position = 0;
                    while (position < count) {
                        Object entry = arrayList.get(position);
                        position++;
                        linkedHashSet.add(((MediaItem) entry).id);
                    }
                    proofCameraActivity.removeItems(linkedHashSet);
                    proofCameraActivity.bindProofList(arrayList);
                    proofCameraActivity.emptyGallery = true;
                    proofCameraActivity.filterVersion++;
                    proofCameraActivity.notifyItemsChanged();
                    Toast.makeText(proofCameraActivity, proofCameraActivity.lookupString("proof_camera_deleted", "Proof deleted"), 0).show();
                    // The thumbnail is rebuilt from the activity's allItems rather than from the
                    // deleted list.
                    proofCameraActivity.updateThumbnail(proofCameraActivity.allItems);
                    proofCameraActivity.showGalleryView();
                    return;
                }
            default:
                PathInterpolator pathInterpolator4 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The default kind treats items as MediaItem entries and opens the note dialog for
                // the clicked one.
                proofCameraActivity.showMediaNoteDialog((MediaItem) arrayList.get(i));
                return;
        }
    }
}
