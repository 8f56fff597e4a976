package unnamed;

/**
 * One reported error options record; ErrorOptionsEncoder writes it field by field.
 */
public final class ErrorOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public ErrorOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
