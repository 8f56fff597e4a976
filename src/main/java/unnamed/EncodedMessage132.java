package unnamed;

/**
 * One reported message record (number 132 of the encoded set); EncodedMessage132Encoder writes it field by field.
 */
public final class EncodedMessage132 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage132(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
