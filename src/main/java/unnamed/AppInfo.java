package unnamed;

/**
 * One reported app info record; AppInfoEncoder writes it field by field.
 */
public final class AppInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public AppInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
