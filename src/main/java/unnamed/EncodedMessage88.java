package unnamed;

/**
 * One reported message record (number 88 of the encoded set); EncodedMessage88Encoder writes it field by field.
 */
public final class EncodedMessage88 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage88(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
