package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/** Holds the proof camera screen for code that measures or updates it later. */
public final class ActivityHolder {
    public final ProofCameraActivity activity;

    public ActivityHolder(ProofCameraActivity activity) {
        this.activity = activity;
    }
}
