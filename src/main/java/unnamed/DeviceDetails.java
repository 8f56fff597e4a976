package unnamed;

/**
 * One reported device details record; DeviceDetailsEncoder writes it field by field.
 */
public final class DeviceDetails {
    /** Free-text description. */
    public final String description;
    /** Wall-clock time the details were taken, in milliseconds. */
    public final long timestampMillis;

    public DeviceDetails(String description, long timestampMillis) {
        this.description = description;
        this.timestampMillis = timestampMillis;
    }
}
