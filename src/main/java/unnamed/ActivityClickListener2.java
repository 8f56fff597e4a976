/*
 * Performs one of three click actions chosen by mode, reading four untyped constructor arguments
 * whose types depend on that mode. Modes 0 and 1 act on a ProofCameraActivity. Mode 0 dismisses a
 * dialog, then opens either a rename dialog or a group rename dialog. Mode 1 opens either an
 * export dialog or a reminder dialog. Every other mode checks a session name typed on a
 * TemplateChooserActivity and, when it is non-empty, shows a metadata dialog that carries a
 * CaptureDispatcher.
 */
package unnamed;

import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityClickListener2 implements View.OnClickListener {
    public final BaseActivity owner;
    /**
     * Payload slots whose meaning is fixed by mode; onClick casts them to the types its branch
     * expects, so arguments of the wrong type for a mode fail with ClassCastException only when
     * the click happens.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    // Selects which of the three click actions this listener performs
    public final int mode;

    public ActivityClickListener2(BaseActivity baseActivity, Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View v) {
        String sessionName;
        switch (this.mode) {
            case 0: {
                ProofCameraActivity owner = (ProofCameraActivity) this.owner;
                // Only element 0 of this array is read, and it must hold the dialog by the time of
                // the click, since it is dismissed first.
                AlertDialogHolder[] dialog = (AlertDialogHolder[]) this.first;
                String selectedProofName = (String) this.second;
                String editedName = (String) this.third;
                ArrayList targetItems = (ArrayList) this.fourth;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                dialog[0].dismiss();
                // With a selected name, the single rename dialog receives it; with null, the group
                // key and kind come from the first target item, so targetItems must not be empty
                // in that case or get(0) throws.
                if (selectedProofName != null) {
                    owner.showRenameDialog(selectedProofName, editedName, targetItems);
                } else {
                    MediaItem item = (MediaItem) targetItems.get(0);
                    // The selection gets the edited name and then every target item, not only the
                    // first one used for the key and kind.
                    ItemSelection itemSelection = new ItemSelection(item.groupKey, editedName, item.kind);
                    itemSelection.items.addAll(targetItems);
                    owner.showGroupRenameDialog(itemSelection);
                }
                return;
            }
            case 1: {
                ProofCameraActivity owner = (ProofCameraActivity) this.owner;
                CaptureSchedule schedule = (CaptureSchedule) this.first;
                String title1 = (String) this.second;
                String title2 = (String) this.third;
                MediaItem item = (MediaItem) this.fourth;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // Mode 1 sets up a new reminder for the target when there is no schedule and opens
                // the reminder's editor when there is one.
                if (schedule == null) {
                    owner.showExportDialog(title1, title2, null, item);
                } else {
                    owner.showReminderDialog(schedule, item);

                }
                return;
            }
        }
        // Reached for every mode other than 0 and 1, because both of those cases return.
        TemplateChooserActivity owner = (TemplateChooserActivity) this.owner;
        TextInputEditText contentView = (TextInputEditText) this.first;
        TextInputLayout metadataLayout = (TextInputLayout) this.second;
        ProofCameraResult result = (ProofCameraResult) this.third;
        AlertDialogHolder dialog = (AlertDialogHolder) this.fourth;

        int i = TemplateChooserActivity.NO_FLAGS;
        // A missing view and missing text both count as an empty name, and trimming makes
        // whitespace-only input empty too, e.g. "  " becomes "".
        if (contentView != null) {
            if (contentView.getText() != null) {
                sessionName = contentView.getText().toString().trim();
            } else {
                sessionName = "";
            }
        } else {
            sessionName = "";
        }

        // Any earlier error is cleared first so that a now-valid name does not keep showing the
        // old message.
        if (metadataLayout != null) {
            metadataLayout.setError(null);
        }

        // The error goes onto the layout when there is one; without a layout it is shown as a
        // short toast.
        if (sessionName.isEmpty()) {
            if (metadataLayout != null) {
                metadataLayout.setError(owner.getString(R.string.setup_session_name_required));
            } else {
                Toast.makeText(owner, R.string.setup_session_name_required, Toast.LENGTH_SHORT).show();
            }
        } else {
            List emptyList = Collections.EMPTY_LIST;
            // Only a non-empty trimmed name reaches here; the dispatcher handed to the metadata
            // dialog carries that name together with the result and the dialog.
            DialogHelper.showDialog(owner, R.string.session_metadata_title, R.string.session_metadata_message, new CaptureDispatcher(owner, result, sessionName, dialog));

        }
    }
}
