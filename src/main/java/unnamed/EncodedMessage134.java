package unnamed;

/**
 * One reported message record (number 134 of the encoded set); EncodedMessage134Encoder writes it field by field.
 */
public final class EncodedMessage134 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage134(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
