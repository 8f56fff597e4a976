package unnamed;

/**
 * One reported event info record; EventInfoEncoder writes it field by field.
 */
public final class EventInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EventInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
