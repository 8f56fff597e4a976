package unnamed;

/**
 * One reported message record (number 24 of the encoded set); EncodedMessage24Encoder writes it field by field.
 */
public final class EncodedMessage24 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage24(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
