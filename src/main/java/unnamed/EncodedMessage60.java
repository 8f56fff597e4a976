package unnamed;

/**
 * One reported message record (number 60 of the encoded set); EncodedMessage60Encoder writes it field by field.
 */
public final class EncodedMessage60 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage60(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
