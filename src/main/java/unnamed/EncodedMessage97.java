package unnamed;

/**
 * One reported message record (number 97 of the encoded set); EncodedMessage97Encoder writes it field by field.
 */
public final class EncodedMessage97 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage97(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
