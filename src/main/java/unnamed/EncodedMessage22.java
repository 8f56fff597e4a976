package unnamed;

/**
 * One reported message record (number 22 of the encoded set); EncodedMessage22Encoder writes it field by field.
 */
public final class EncodedMessage22 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage22(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
