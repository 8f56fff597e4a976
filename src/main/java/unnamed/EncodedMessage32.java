package unnamed;

/**
 * One reported message record (number 32 of the encoded set); EncodedMessage32Encoder writes it field by field.
 */
public final class EncodedMessage32 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage32(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
