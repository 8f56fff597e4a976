package unnamed;

/**
 * One reported message record (number 8 of the encoded set); EncodedMessage8Encoder writes it field by field.
 */
public final class EncodedMessage8 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage8(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
