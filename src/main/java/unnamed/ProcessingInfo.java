package unnamed;

/**
 * One reported processing info record; ProcessingInfoEncoder writes it field by field.
 */
public final class ProcessingInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public ProcessingInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
