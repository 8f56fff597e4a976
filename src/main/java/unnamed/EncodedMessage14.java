package unnamed;

/**
 * One reported message record (number 14 of the encoded set); EncodedMessage14Encoder writes it field by field.
 */
public final class EncodedMessage14 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage14(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
