package unnamed;

/**
 * One reported message record (number 136 of the encoded set); EncodedMessage136Encoder writes it field by field.
 */
public final class EncodedMessage136 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage136(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
