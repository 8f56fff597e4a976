package unnamed;

/**
 * One reported error info record; ErrorInfoEncoder writes it field by field.
 */
public final class ErrorInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public ErrorInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
