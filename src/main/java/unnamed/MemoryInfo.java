package unnamed;

/**
 * One reported memory info record; MemoryInfoEncoder writes it field by field.
 */
public final class MemoryInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public MemoryInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
