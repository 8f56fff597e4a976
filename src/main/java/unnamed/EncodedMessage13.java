package unnamed;

/**
 * One reported message record (number 13 of the encoded set); EncodedMessage13Encoder writes it field by field.
 */
public final class EncodedMessage13 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage13(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
