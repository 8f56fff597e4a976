package unnamed;

import com.velretor.photoflowinspector.proofcamera.R;
import java.util.Collections;
import java.util.List;

/**
 * A built-in proof camera template: its title and description strings and its ordered steps.
 * Each step is shown as one section of the template card.
 */
public final class ProofCameraConfig {
    public final int titleResId = R.string.proof_camera_title;
    public final int descriptionResId = R.string.proof_camera_subtitle;
    public final List<ProofStep> steps;
    public final List<ProofStep> sections;

    public ProofCameraConfig(List<ProofStep> steps) {
        this.steps = steps;
        this.sections = steps == null ? Collections.<ProofStep>emptyList() : Collections.unmodifiableList(steps);
    }
}
