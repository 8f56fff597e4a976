package unnamed;

/**
 * One reported message record (number 69 of the encoded set); EncodedMessage69Encoder writes it field by field.
 */
public final class EncodedMessage69 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage69(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
