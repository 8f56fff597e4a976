package unnamed;

/**
 * One reported message record (number 178 of the encoded set); EncodedMessage178Encoder writes it field by field.
 */
public final class EncodedMessage178 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage178(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
