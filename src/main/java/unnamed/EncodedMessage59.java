package unnamed;

/**
 * One reported message record (number 59 of the encoded set); EncodedMessage59Encoder writes it field by field.
 */
public final class EncodedMessage59 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage59(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
