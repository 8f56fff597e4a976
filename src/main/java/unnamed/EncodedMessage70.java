package unnamed;

/**
 * One reported message record (number 70 of the encoded set); EncodedMessage70Encoder writes it field by field.
 */
public final class EncodedMessage70 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage70(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
