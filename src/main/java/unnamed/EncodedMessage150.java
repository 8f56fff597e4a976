package unnamed;

/**
 * One reported message record (number 150 of the encoded set); EncodedMessage150Encoder writes it field by field.
 */
public final class EncodedMessage150 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage150(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
