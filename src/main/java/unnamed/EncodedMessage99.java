package unnamed;

/**
 * One reported message record (number 99 of the encoded set); EncodedMessage99Encoder writes it field by field.
 */
public final class EncodedMessage99 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage99(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
