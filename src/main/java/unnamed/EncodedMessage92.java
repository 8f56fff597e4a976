package unnamed;

/**
 * One reported message record (number 92 of the encoded set); EncodedMessage92Encoder writes it field by field.
 */
public final class EncodedMessage92 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage92(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
