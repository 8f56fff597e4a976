package unnamed;

/**
 * One reported message record (number 89 of the encoded set); EncodedMessage89Encoder writes it field by field.
 */
public final class EncodedMessage89 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage89(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
