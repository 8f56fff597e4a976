package unnamed;

/**
 * One reported message record (number 189 of the encoded set); EncodedMessage189Encoder writes it field by field.
 */
public final class EncodedMessage189 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage189(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
