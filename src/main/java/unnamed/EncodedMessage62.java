package unnamed;

/**
 * One reported message record (number 62 of the encoded set); EncodedMessage62Encoder writes it field by field.
 */
public final class EncodedMessage62 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage62(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
