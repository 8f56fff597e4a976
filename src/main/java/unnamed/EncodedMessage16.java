package unnamed;

/**
 * One reported message record (number 16 of the encoded set); EncodedMessage16Encoder writes it field by field.
 */
public final class EncodedMessage16 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage16(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
