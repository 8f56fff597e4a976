package unnamed;

/**
 * One reported input info record; InputInfoEncoder writes it field by field.
 */
public final class InputInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public InputInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
