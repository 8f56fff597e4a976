package unnamed;

/** Gives the template chooser its built-in template, looked up once from the catalog. */
public final class TemplateProvider {
    public final Object defaultTemplate;

    public TemplateProvider() {
        this.defaultTemplate = ProofTemplateRegistry.find(ProofTemplateRegistry.INSTANT_ID);
    }
}
