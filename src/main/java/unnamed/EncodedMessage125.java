package unnamed;

/**
 * One reported message record (number 125 of the encoded set); EncodedMessage125Encoder writes it field by field.
 */
public final class EncodedMessage125 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage125(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
