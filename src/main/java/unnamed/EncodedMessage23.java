package unnamed;

/**
 * One reported message record (number 23 of the encoded set); EncodedMessage23Encoder writes it field by field.
 */
public final class EncodedMessage23 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage23(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
