package unnamed;

/**
 * One reported message record (number 2 of the encoded set); EncodedMessage2Encoder writes it field by field.
 */
public final class EncodedMessage2 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage2(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
