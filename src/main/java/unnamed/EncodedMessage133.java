package unnamed;

/**
 * One reported message record (number 133 of the encoded set); EncodedMessage133Encoder writes it field by field.
 */
public final class EncodedMessage133 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage133(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
