package unnamed;

/**
 * One reported message record (number 34 of the encoded set); EncodedMessage34Encoder writes it field by field.
 */
public final class EncodedMessage34 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage34(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
