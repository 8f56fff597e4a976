package unnamed;

/**
 * One reported message record (number 123 of the encoded set); EncodedMessage123Encoder writes it field by field.
 */
public final class EncodedMessage123 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage123(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
