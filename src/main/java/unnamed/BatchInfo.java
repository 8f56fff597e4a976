package unnamed;

/**
 * One reported batch info record; BatchInfoEncoder writes it field by field.
 */
public final class BatchInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public BatchInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
