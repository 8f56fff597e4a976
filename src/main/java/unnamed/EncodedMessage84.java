package unnamed;

/**
 * One reported message record (number 84 of the encoded set); EncodedMessage84Encoder writes it field by field.
 */
public final class EncodedMessage84 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage84(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
