package unnamed;

/**
 * One reported message record (number 165 of the encoded set); EncodedMessage165Encoder writes it field by field.
 */
public final class EncodedMessage165 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage165(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
