package unnamed;

/**
 * One reported device info record; DeviceInfoEncoder writes it field by field.
 */
public final class DeviceInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public DeviceInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
