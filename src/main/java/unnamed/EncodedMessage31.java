package unnamed;

/**
 * One reported message record (number 31 of the encoded set); EncodedMessage31Encoder writes it field by field.
 */
public final class EncodedMessage31 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage31(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
