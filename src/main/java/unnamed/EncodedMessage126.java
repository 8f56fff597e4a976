package unnamed;

/**
 * One reported message record (number 126 of the encoded set); EncodedMessage126Encoder writes it field by field.
 */
public final class EncodedMessage126 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage126(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
