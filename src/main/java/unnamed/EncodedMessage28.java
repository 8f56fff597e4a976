package unnamed;

/**
 * One reported message record (number 28 of the encoded set); EncodedMessage28Encoder writes it field by field.
 */
public final class EncodedMessage28 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage28(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
