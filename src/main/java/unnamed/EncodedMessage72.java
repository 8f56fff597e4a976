package unnamed;

/**
 * One reported message record (number 72 of the encoded set); EncodedMessage72Encoder writes it field by field.
 */
public final class EncodedMessage72 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage72(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
