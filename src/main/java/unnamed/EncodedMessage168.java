package unnamed;

/**
 * One reported message record (number 168 of the encoded set); EncodedMessage168Encoder writes it field by field.
 */
public final class EncodedMessage168 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage168(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
