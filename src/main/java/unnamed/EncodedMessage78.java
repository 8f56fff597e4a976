package unnamed;

/**
 * One reported message record (number 78 of the encoded set); EncodedMessage78Encoder writes it field by field.
 */
public final class EncodedMessage78 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage78(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
