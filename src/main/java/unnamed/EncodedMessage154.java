package unnamed;

/**
 * One reported message record (number 154 of the encoded set); EncodedMessage154Encoder writes it field by field.
 */
public final class EncodedMessage154 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage154(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
