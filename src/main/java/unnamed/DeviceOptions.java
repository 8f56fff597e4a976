package unnamed;

/**
 * One reported device options record; DeviceOptionsEncoder writes it field by field.
 */
public final class DeviceOptions {
    /** Whether the feature is on. */
    public final boolean enabled;
    /** Upper bound on items handled at once. */
    public final int maxItems;

    public DeviceOptions(boolean enabled, int maxItems) {
        this.enabled = enabled;
        this.maxItems = maxItems;
    }
}
