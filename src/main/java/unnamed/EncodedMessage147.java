package unnamed;

/**
 * One reported message record (number 147 of the encoded set); EncodedMessage147Encoder writes it field by field.
 */
public final class EncodedMessage147 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage147(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
