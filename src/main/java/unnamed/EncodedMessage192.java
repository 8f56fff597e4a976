package unnamed;

/**
 * One reported message record (number 192 of the encoded set); EncodedMessage192Encoder writes it field by field.
 */
public final class EncodedMessage192 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage192(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
