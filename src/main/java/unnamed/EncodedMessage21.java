package unnamed;

/**
 * One reported message record (number 21 of the encoded set); EncodedMessage21Encoder writes it field by field.
 */
public final class EncodedMessage21 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage21(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
