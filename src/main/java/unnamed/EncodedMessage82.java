package unnamed;

/**
 * One reported message record (number 82 of the encoded set); EncodedMessage82Encoder writes it field by field.
 */
public final class EncodedMessage82 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage82(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
