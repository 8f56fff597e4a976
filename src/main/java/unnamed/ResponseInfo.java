package unnamed;

/**
 * One reported response info record; ResponseInfoEncoder writes it field by field.
 */
public final class ResponseInfo {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public ResponseInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
