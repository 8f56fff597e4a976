package unnamed;

/**
 * One reported message record (number 56 of the encoded set); EncodedMessage56Encoder writes it field by field.
 */
public final class EncodedMessage56 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage56(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
