package unnamed;

/**
 * One reported message record (number 83 of the encoded set); EncodedMessage83Encoder writes it field by field.
 */
public final class EncodedMessage83 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage83(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
