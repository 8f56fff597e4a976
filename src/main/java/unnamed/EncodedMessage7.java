package unnamed;

/**
 * One reported message record (number 7 of the encoded set); EncodedMessage7Encoder writes it field by field.
 */
public final class EncodedMessage7 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage7(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
