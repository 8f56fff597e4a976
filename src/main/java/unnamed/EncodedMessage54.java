package unnamed;

/**
 * One reported message record (number 54 of the encoded set); EncodedMessage54Encoder writes it field by field.
 */
public final class EncodedMessage54 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage54(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
