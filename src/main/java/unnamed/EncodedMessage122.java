package unnamed;

/**
 * One reported message record (number 122 of the encoded set); EncodedMessage122Encoder writes it field by field.
 */
public final class EncodedMessage122 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage122(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
