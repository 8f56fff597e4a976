package unnamed;

/**
 * One reported module options record; ModuleOptionsEncoder writes it field by field.
 */
public final class ModuleOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public ModuleOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
