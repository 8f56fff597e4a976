package unnamed;

/**
 * One reported message record (number 96 of the encoded set); EncodedMessage96Encoder writes it field by field.
 */
public final class EncodedMessage96 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage96(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
