package unnamed;

/**
 * One reported message record (number 76 of the encoded set); EncodedMessage76Encoder writes it field by field.
 */
public final class EncodedMessage76 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage76(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
