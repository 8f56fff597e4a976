package unnamed;

/**
 * One reported message record (number 112 of the encoded set); EncodedMessage112Encoder writes it field by field.
 */
public final class EncodedMessage112 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage112(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
