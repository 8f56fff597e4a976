package unnamed;

/**
 * One reported message record (number 109 of the encoded set); EncodedMessage109Encoder writes it field by field.
 */
public final class EncodedMessage109 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage109(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
