package unnamed;

/**
 * One reported message record (number 65 of the encoded set); EncodedMessage65Encoder writes it field by field.
 */
public final class EncodedMessage65 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage65(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
