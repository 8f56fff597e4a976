package unnamed;

/**
 * One reported message record (number 128 of the encoded set); EncodedMessage128Encoder writes it field by field.
 */
public final class EncodedMessage128 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage128(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
