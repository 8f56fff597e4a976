/*
 * Handles clicks for ProofCameraActivity, with the meaning of target, first and second depending
 * on kind; they are cast when the click arrives. Kind 0 dismisses a dialog and then either shares
 * one package file or exports a list of proofs. Any other kind fills a popup menu through a
 * ProofExporter anchored on a button and shows it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.google.android.material.button.MaterialButton;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;

public final class ProofMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ProofCameraActivity activity;
    public final KeyEvent.Callback target;
    public final boolean flag;
    /**
     * The types depend on kind: a PackageRecord and a list of proofs for kind 0, otherwise a
     * ProofRecord and a ProofGroup. A mismatch throws ClassCastException at click time.
     */
    public final Object first;
    public final Object second;

    public ProofMenuClickListener(ProofCameraActivity proofCameraActivity, KeyEvent.Callback callback, boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.activity = proofCameraActivity;
        this.target = callback;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                AlertDialogHolder dialog = (AlertDialogHolder) callback;
                PackageRecord packageRecord = (PackageRecord) first;
                ArrayList allProofs = (ArrayList) second;
                PathInterpolator pathInterpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                // The dialog is dismissed before either branch runs, so it closes whether sharing
                // or export follows.
                dialog.dismiss();
                ProofCameraActivity proofCameraActivity = this.activity;
                if (flag) {
                    proofCameraActivity.shareEvidencePackage(packageRecord.getFile());
                    break;
                } else {
                    // Exports the whole list with mode 2 when multi-select is on and 1 otherwise;
                    // the remaining arguments are fixed.
                    proofCameraActivity.exportPackage(3, proofCameraActivity.selectionState.multiSelect ? 2 : 1, allProofs, false, null, false);
                    break;
                }
            default:
                MaterialButton button = (MaterialButton) callback;
                ProofRecord record = (ProofRecord) first;
                ProofGroup proofGroup = (ProofGroup) second;
                PathInterpolator pathInterpolator2 = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                ProofCameraActivity proofCameraActivity2 = this.activity;
                ProofExporter proofExporter = new ProofExporter(proofCameraActivity2, button);
                MenuItems menu = (MenuItems) proofExporter.primary;
                // The rename item is added unless flag is set and the record has no name. For
                // example, flag true with a null name leaves only Select.
                if (!flag || record.name != null) {
                    menu.add(0, 1, 0, proofCameraActivity2.lookupString("polish_rename", ""));
                }
                menu.add(0, 2, 1, proofCameraActivity2.lookupString("proof_camera_gallery_select", "Select"));
                // Hands the group to a DeferredAction with code 13, set before the menu is shown.
                proofExporter.tertiary = new DeferredAction(proofCameraActivity2, 13, proofGroup);
                proofExporter.showMenuPopup();
                break;
        }
    }
}
