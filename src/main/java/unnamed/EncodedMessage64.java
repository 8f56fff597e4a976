package unnamed;

/**
 * One reported message record (number 64 of the encoded set); EncodedMessage64Encoder writes it field by field.
 */
public final class EncodedMessage64 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage64(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
