package unnamed;

/**
 * One reported message record (number 67 of the encoded set); EncodedMessage67Encoder writes it field by field.
 */
public final class EncodedMessage67 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage67(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
