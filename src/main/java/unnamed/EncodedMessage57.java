package unnamed;

/**
 * One reported message record (number 57 of the encoded set); EncodedMessage57Encoder writes it field by field.
 */
public final class EncodedMessage57 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage57(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
