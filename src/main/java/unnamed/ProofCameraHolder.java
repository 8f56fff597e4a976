package unnamed;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/** The proof camera screen as the source of the gallery rows an adapter binds. */
public final class ProofCameraHolder {
    public final ProofCameraActivity activity;

    public ProofCameraHolder(ProofCameraActivity activity) {
        this.activity = activity;
    }
}
