package unnamed;

/**
 * One reported message record (number 39 of the encoded set); EncodedMessage39Encoder writes it field by field.
 */
public final class EncodedMessage39 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage39(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
