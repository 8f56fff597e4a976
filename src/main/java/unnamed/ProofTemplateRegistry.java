package unnamed;

import java.util.ArrayList;

/** Looks up built-in proof templates by id. */
public final class ProofTemplateRegistry {
    public static final String INSTANT_ID = "proof_camera_instant";

    private ProofTemplateRegistry() {
    }

    /** The template with this id, or null for a blank, unknown or custom id. */
    public static ProofCameraConfig find(String templateId) {
        if (templateId == null || !INSTANT_ID.equals(templateId.trim())) {
            return null;
        }
        ArrayList<ProofStep> steps = new ArrayList<>();
        steps.add(new ProofStep());
        return new ProofCameraConfig(steps);
    }
}
