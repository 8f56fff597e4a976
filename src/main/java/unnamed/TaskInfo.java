package unnamed;

/**
 * One reported task info record; TaskInfoEncoder writes it field by field.
 */
public final class TaskInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public TaskInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
