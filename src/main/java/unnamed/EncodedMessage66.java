package unnamed;

/**
 * One reported message record (number 66 of the encoded set); EncodedMessage66Encoder writes it field by field.
 */
public final class EncodedMessage66 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage66(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
