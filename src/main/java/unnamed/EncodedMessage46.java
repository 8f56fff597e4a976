package unnamed;

/**
 * One reported message record (number 46 of the encoded set); EncodedMessage46Encoder writes it field by field.
 */
public final class EncodedMessage46 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage46(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
