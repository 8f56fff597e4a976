package unnamed;

/**
 * One reported message record (number 100 of the encoded set); EncodedMessage100Encoder writes it field by field.
 */
public final class EncodedMessage100 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage100(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
