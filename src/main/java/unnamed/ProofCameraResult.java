package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An editable inspection template (shown as a ProofShareRecord card): id, name, description, whether it is built in, the built-in
 * template it came from, and its steps. The setup screens read the same values under the names
 * templateId, templateName, templateDesc, flavorId and sourceId; those are fixed at construction.
 * A template is user-saved when its id has the "user_tpl_" prefix that saving gives it.
 */
public final class ProofCameraResult extends ProofShareRecord {
    public String id;
    public String name;
    public boolean builtIn;
    public String sourceTemplateId;
    public final ArrayList<LayoutSpec> steps;
    public final String templateId;
    public final String templateName;
    public final String templateDesc;
    public final String flavorId;
    public final String sourceId;
    public final boolean userSaved;
    public final String savedTemplateId;

    public ProofCameraResult(String id, String name, String description, boolean builtIn, String sourceTemplateId, List<LayoutSpec> steps) {
        super(name == null ? "" : name, description == null ? "" : description, steps instanceof ArrayList ? steps : steps == null ? new ArrayList<LayoutSpec>() : new ArrayList<>(steps));
        this.id = id == null ? "" : id;
        this.name = name == null ? "" : name;
        this.builtIn = builtIn;
        this.sourceTemplateId = sourceTemplateId;
        this.steps = (ArrayList<LayoutSpec>) sections;
        this.templateId = this.id;
        this.templateName = this.name;
        this.templateDesc = this.description;
        this.flavorId = this.description;
        this.sourceId = sourceTemplateId;
        this.userSaved = !builtIn && this.id.startsWith("user_tpl_");
        this.savedTemplateId = userSaved ? this.id : null;
    }

    /** A deep copy: every step is copied too. */
    public ProofCameraResult copy() {
        ArrayList<LayoutSpec> copies = new ArrayList<>();
        for (LayoutSpec step : steps) {
            copies.add(step == null ? null : step.copy());
        }
        return new ProofCameraResult(id, name, description, builtIn, sourceTemplateId, copies);
    }

    /** A copy ready to start a session: trimmed name and only steps with a non-blank title. */
    public ProofCameraResult finalizeTemplate() {
        ArrayList<LayoutSpec> kept = new ArrayList<>();
        for (LayoutSpec step : steps) {
            if (step != null && step.title != null && !step.title.trim().isEmpty()) {
                kept.add(step.copy());
            }
        }
        return new ProofCameraResult(id, name.trim(), description, builtIn, sourceTemplateId, kept);
    }
}
