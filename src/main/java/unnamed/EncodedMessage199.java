package unnamed;

/**
 * One reported message record (number 199 of the encoded set); EncodedMessage199Encoder writes it field by field.
 */
public final class EncodedMessage199 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage199(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
