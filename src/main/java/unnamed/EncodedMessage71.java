package unnamed;

/**
 * One reported message record (number 71 of the encoded set); EncodedMessage71Encoder writes it field by field.
 */
public final class EncodedMessage71 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage71(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
