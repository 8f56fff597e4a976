package unnamed;

/**
 * One reported message record (number 103 of the encoded set); EncodedMessage103Encoder writes it field by field.
 */
public final class EncodedMessage103 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage103(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
