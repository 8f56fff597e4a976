package unnamed;

/**
 * One reported message record (number 141 of the encoded set); EncodedMessage141Encoder writes it field by field.
 */
public final class EncodedMessage141 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage141(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
