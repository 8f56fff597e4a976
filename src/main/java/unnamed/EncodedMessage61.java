package unnamed;

/**
 * One reported message record (number 61 of the encoded set); EncodedMessage61Encoder writes it field by field.
 */
public final class EncodedMessage61 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage61(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
