package unnamed;

/**
 * One reported message record (number 129 of the encoded set); EncodedMessage129Encoder writes it field by field.
 */
public final class EncodedMessage129 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage129(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
