package unnamed;

/**
 * One reported message record (number 196 of the encoded set); EncodedMessage196Encoder writes it field by field.
 */
public final class EncodedMessage196 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage196(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
