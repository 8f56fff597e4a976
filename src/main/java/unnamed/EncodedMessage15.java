package unnamed;

/**
 * One reported message record (number 15 of the encoded set); EncodedMessage15Encoder writes it field by field.
 */
public final class EncodedMessage15 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage15(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
