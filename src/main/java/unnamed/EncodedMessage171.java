package unnamed;

/**
 * One reported message record (number 171 of the encoded set); EncodedMessage171Encoder writes it field by field.
 */
public final class EncodedMessage171 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage171(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
