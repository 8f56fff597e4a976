package unnamed;

/**
 * One reported message record (number 160 of the encoded set); EncodedMessage160Encoder writes it field by field.
 */
public final class EncodedMessage160 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage160(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
