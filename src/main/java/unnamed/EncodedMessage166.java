package unnamed;

/**
 * One reported message record (number 166 of the encoded set); EncodedMessage166Encoder writes it field by field.
 */
public final class EncodedMessage166 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage166(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
