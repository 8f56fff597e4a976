package unnamed;

/**
 * One reported message record (number 142 of the encoded set); EncodedMessage142Encoder writes it field by field.
 */
public final class EncodedMessage142 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage142(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
