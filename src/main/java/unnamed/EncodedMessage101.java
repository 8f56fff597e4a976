package unnamed;

/**
 * One reported message record (number 101 of the encoded set); EncodedMessage101Encoder writes it field by field.
 */
public final class EncodedMessage101 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage101(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
