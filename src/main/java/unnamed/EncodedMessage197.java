package unnamed;

/**
 * One reported message record (number 197 of the encoded set); EncodedMessage197Encoder writes it field by field.
 */
public final class EncodedMessage197 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage197(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
