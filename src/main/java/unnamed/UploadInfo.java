package unnamed;

/**
 * One reported upload info record; UploadInfoEncoder writes it field by field.
 */
public final class UploadInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public UploadInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
