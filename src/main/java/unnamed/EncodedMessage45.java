package unnamed;

/**
 * One reported message record (number 45 of the encoded set); EncodedMessage45Encoder writes it field by field.
 */
public final class EncodedMessage45 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage45(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
