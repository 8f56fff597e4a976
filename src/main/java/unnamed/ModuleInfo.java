package unnamed;

/**
 * One reported module info record; ModuleInfoEncoder writes it field by field.
 */
public final class ModuleInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public ModuleInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
