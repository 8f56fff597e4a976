package unnamed;

/**
 * One reported message record (number 20 of the encoded set); EncodedMessage20Encoder writes it field by field.
 */
public final class EncodedMessage20 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage20(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
