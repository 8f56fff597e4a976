package unnamed;

/**
 * One reported message record (number 63 of the encoded set); EncodedMessage63Encoder writes it field by field.
 */
public final class EncodedMessage63 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage63(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
