package unnamed;

/**
 * One reported message record (number 116 of the encoded set); EncodedMessage116Encoder writes it field by field.
 */
public final class EncodedMessage116 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage116(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
