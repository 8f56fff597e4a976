package unnamed;

/**
 * One reported message record (number 146 of the encoded set); EncodedMessage146Encoder writes it field by field.
 */
public final class EncodedMessage146 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage146(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
