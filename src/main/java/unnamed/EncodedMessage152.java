package unnamed;

/**
 * One reported message record (number 152 of the encoded set); EncodedMessage152Encoder writes it field by field.
 */
public final class EncodedMessage152 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage152(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
