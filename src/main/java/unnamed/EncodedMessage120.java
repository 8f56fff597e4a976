package unnamed;

/**
 * One reported message record (number 120 of the encoded set); EncodedMessage120Encoder writes it field by field.
 */
public final class EncodedMessage120 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage120(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
