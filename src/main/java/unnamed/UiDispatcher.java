package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/** Shows dialogs built by the proof layer settings through the camera screen's dialog tracking. */
public final class UiDispatcher {
    public final ProofCameraActivity activity;

    public UiDispatcher(ProofCameraActivity activity) {
        this.activity = activity;
    }

    public DialogHandle apply(AlertDialogBuilder builder) {
        return activity.showManagedDialog(builder);
    }
}
