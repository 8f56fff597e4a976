package unnamed;

/**
 * One reported message record (number 183 of the encoded set); EncodedMessage183Encoder writes it field by field.
 */
public final class EncodedMessage183 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage183(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
