package unnamed;

/** Built-in template configurations for AI scan, looked up by id. */
public final class TemplateRegistry {
    private TemplateRegistry() {
    }

    public static ProofCameraConfig templateFor(String templateId) {
        return ProofTemplateRegistry.find(templateId);
    }
}
