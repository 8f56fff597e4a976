/*
 * Button handler for two ProofCameraActivity dialogs, chosen by kind. Kind 0 saves the note typed
 * into editText for mediaItem. Any other kind renames mediaItem to the typed text and refreshes
 * the gallery. The dialog holder is either dismissed here or passed on to saveMediaNote.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.EditText;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public final class ProofRenameListener implements View.OnClickListener {
    public final int kind;
    public final ProofCameraActivity activity;
    public final MediaItem mediaItem;
    public final EditText editText;
    public final AlertDialogHolder dialog;

    public ProofRenameListener(ProofCameraActivity proofCameraActivity, MediaItem mediaItem, EditText editText, AlertDialogHolder alertDialogHolder, int i) {
        this.kind = i;
        this.activity = proofCameraActivity;
        this.mediaItem = mediaItem;
        this.editText = editText;
        this.dialog = alertDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AlertDialogHolder alertDialogHolder = this.dialog;
        EditText editText = this.editText;
        MediaItem mediaItem = this.mediaItem;
        ProofCameraActivity proofCameraActivity = this.activity;
        switch (i) {
            case 0:
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Blank text trims to null. If both the new text and the existing note are null
                // there is nothing to change, so the dialog just closes. Clearing an existing note
                // still goes through saveMediaNote with null.
                String d = Annotation.trimToNull(editText.getText());
                if (d != null || mediaItem.note != null) {
                    proofCameraActivity.saveMediaNote(mediaItem, d, alertDialogHolder);
                    return;
                } else {
                    alertDialogHolder.dismiss();
                    return;
                }
            default:
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                try {
                    // rename's result is handed to addImportedFile. If rename or any later step
                    // throws, the field shows the name hint as an error and the dialog is
                    // dismissed only if that step was reached.
                    proofCameraActivity.addImportedFile(proofCameraActivity.createMetadataTask().rename(mediaItem, editText.getText()));
                    ProofReminders.notifyDueReminders(proofCameraActivity);
                    proofCameraActivity.emptyGallery = true;
                    alertDialogHolder.dismiss();
                    // The details dialog may not exist, so it is closed only when set.
                    DialogHandle detailsDialog = proofCameraActivity.detailsDialog;
                    if (detailsDialog != null) {
                        detailsDialog.dismiss();
                    }
                    proofCameraActivity.refreshFilteredList();
                    // Visibility 0 is View.VISIBLE, so the item list is rebuilt only while the
                    // gallery is showing.
                    if (proofCameraActivity.galleryContainer.getVisibility() == 0) {
                        proofCameraActivity.updateItems(proofCameraActivity.allItems);
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    editText.setError(proofCameraActivity.getString(R.string.proof_pdf_name_hint));
                    return;
                }
        }
    }
}
