package unnamed;

/**
 * One reported cache info record; CacheInfoEncoder writes it field by field.
 */
public final class CacheInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public CacheInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
