package unnamed;

/**
 * One reported message record (number 38 of the encoded set); EncodedMessage38Encoder writes it field by field.
 */
public final class EncodedMessage38 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage38(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
