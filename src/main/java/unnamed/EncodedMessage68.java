package unnamed;

/**
 * One reported message record (number 68 of the encoded set); EncodedMessage68Encoder writes it field by field.
 */
public final class EncodedMessage68 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage68(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
