package unnamed;

/**
 * One reported message record (number 155 of the encoded set); EncodedMessage155Encoder writes it field by field.
 */
public final class EncodedMessage155 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage155(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
