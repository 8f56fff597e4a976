package unnamed;

/**
 * One reported buffer info record; BufferInfoEncoder writes it field by field.
 */
public final class BufferInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public BufferInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
