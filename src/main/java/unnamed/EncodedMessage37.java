package unnamed;

/**
 * One reported message record (number 37 of the encoded set); EncodedMessage37Encoder writes it field by field.
 */
public final class EncodedMessage37 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage37(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
