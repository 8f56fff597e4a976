package unnamed;

/**
 * One reported message record (number 49 of the encoded set); EncodedMessage49Encoder writes it field by field.
 */
public final class EncodedMessage49 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage49(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
