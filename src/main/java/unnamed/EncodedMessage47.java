package unnamed;

/**
 * One reported message record (number 47 of the encoded set); EncodedMessage47Encoder writes it field by field.
 */
public final class EncodedMessage47 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage47(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
