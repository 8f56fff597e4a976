package unnamed;

/**
 * One reported message record (number 157 of the encoded set); EncodedMessage157Encoder writes it field by field.
 */
public final class EncodedMessage157 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage157(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
