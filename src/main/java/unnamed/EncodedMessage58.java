package unnamed;

/**
 * One reported message record (number 58 of the encoded set); EncodedMessage58Encoder writes it field by field.
 */
public final class EncodedMessage58 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage58(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
