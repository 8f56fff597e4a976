package unnamed;

/**
 * One reported component info record; ComponentInfoEncoder writes it field by field.
 */
public final class ComponentInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public ComponentInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
