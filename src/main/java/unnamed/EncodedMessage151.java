package unnamed;

/**
 * One reported message record (number 151 of the encoded set); EncodedMessage151Encoder writes it field by field.
 */
public final class EncodedMessage151 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage151(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
