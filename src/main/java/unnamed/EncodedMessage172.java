package unnamed;

/**
 * One reported message record (number 172 of the encoded set); EncodedMessage172Encoder writes it field by field.
 */
public final class EncodedMessage172 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage172(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
