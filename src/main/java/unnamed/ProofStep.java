package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;

/** One step of a proof template, as string resource ids; 0 means no text. */
public final class ProofStep {
    public final int titleResId;
    public final int instructionResId;
    public final int intentResId;
    public final int focusResId;

    /** The single step of the instant proof camera. */
    public ProofStep() {
        this(R.string.proof_camera_take_photo, R.string.proof_camera_subtitle, 0, 0);
    }

    public ProofStep(int titleResId, int instructionResId, int intentResId, int focusResId) {
        this.titleResId = titleResId;
        this.instructionResId = instructionResId;
        this.intentResId = intentResId;
        this.focusResId = focusResId;
    }
}
