package unnamed;

/**
 * One reported message record (number 188 of the encoded set); EncodedMessage188Encoder writes it field by field.
 */
public final class EncodedMessage188 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage188(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
