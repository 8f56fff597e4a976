package unnamed;

/**
 * One reported message record (number 80 of the encoded set); EncodedMessage80Encoder writes it field by field.
 */
public final class EncodedMessage80 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage80(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
