package unnamed;

/**
 * One reported message record (number 85 of the encoded set); EncodedMessage85Encoder writes it field by field.
 */
public final class EncodedMessage85 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage85(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
