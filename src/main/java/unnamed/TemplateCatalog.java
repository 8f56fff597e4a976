package unnamed;

/** Built-in templates by id, for reports of sessions started from a built-in template. */
public final class TemplateCatalog {
    private TemplateCatalog() {
    }

    public static ProofCameraConfig findTemplate(String templateId) {
        return ProofTemplateRegistry.find(templateId);
    }
}
