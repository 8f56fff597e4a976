package unnamed;

/**
 * One reported message record (number 55 of the encoded set); EncodedMessage55Encoder writes it field by field.
 */
public final class EncodedMessage55 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage55(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
