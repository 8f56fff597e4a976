package unnamed;

/** Optional phases of a template; enabled means the roof/extra phase follows the walk-around. */
public class TemplateOptions {
    public final boolean enabled;

    public TemplateOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
