package unnamed;

/**
 * One reported message record (number 93 of the encoded set); EncodedMessage93Encoder writes it field by field.
 */
public final class EncodedMessage93 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage93(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
