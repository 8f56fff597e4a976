package unnamed;

/**
 * One reported storage info record; StorageInfoEncoder writes it field by field.
 */
public final class StorageInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public StorageInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
