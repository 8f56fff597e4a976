package unnamed;

/**
 * One reported output info record; OutputInfoEncoder writes it field by field.
 */
public final class OutputInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public OutputInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
