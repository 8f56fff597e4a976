package unnamed;

/** The optional AI scan phases a profile offers. The roof phase is the template option. */
public final class ProfileFeatures extends TemplateOptions {
    public final boolean roofEnabled;
    public final boolean interiorEnabled;
    public final boolean damageEnabled;
    public final boolean damagePromptEnabled;

    public ProfileFeatures(boolean roofEnabled, boolean interiorEnabled, boolean damageEnabled,
                           boolean damagePromptEnabled) {
        super(roofEnabled);
        this.roofEnabled = roofEnabled;
        this.interiorEnabled = interiorEnabled;
        this.damageEnabled = damageEnabled;
        this.damagePromptEnabled = damagePromptEnabled;
    }
}
