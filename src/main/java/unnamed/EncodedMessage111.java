package unnamed;

/**
 * One reported message record (number 111 of the encoded set); EncodedMessage111Encoder writes it field by field.
 */
public final class EncodedMessage111 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage111(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
