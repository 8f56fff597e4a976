package unnamed;

import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;

public final class DialogDismissRunnable implements Runnable {
    public final int mode;
    public final ProofCameraActivity activity;
    /**
     * Only index 0 is read, and it must be non-null by the time run executes.
     */
    public final AlertDialogHolder[] dialogs;
    public final ArrayList items;

    public DialogDismissRunnable(ProofCameraActivity activity, AlertDialogHolder[] alertDialogArr, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialogs = alertDialogArr;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProofCameraActivity proofCameraActivity = this.activity;
                PathInterpolator interpolator = ProofCameraActivity.shutterInterpolator;
                this.dialogs[0].dismiss();
                proofCameraActivity.showSelectionDialog(this.items);
                return;
            case 1:
                PathInterpolator interpolator2 = ProofCameraActivity.shutterInterpolator;
                this.dialogs[0].dismiss();
                ProofCameraActivity proofCameraActivity2 = this.activity;
                // The first export argument is fixed at 2. The second is 2 in multi-selection mode
                // and 1 otherwise. items is passed through unchanged.
                proofCameraActivity2.exportPackage(2, proofCameraActivity2.selectionState.multiMode ? 2 : 1, this.items, false, null, false);
                return;
            default:
                ProofCameraActivity proofCameraActivity3 = this.activity;
                PathInterpolator interpolator3 = ProofCameraActivity.shutterInterpolator;
                this.dialogs[0].dismiss();
                boolean entitled = proofCameraActivity3.isEntitled();
                // allowsBatch is given the item count, whether the user is entitled, and the
                // selection limit. When it refuses, captureController(4, 3, items) runs instead of
                // sharing.
                if (ProGate.allowsBatch(this.items.size(), entitled, proofCameraActivity3.selectionState.getLimit())) {
                    proofCameraActivity3.shareProofs(this.items);
                    return;
                } else {
                    proofCameraActivity3.captureController(4, 3, this.items);
                    return;
                }
        }
    }
}
