package unnamed;

/**
 * One reported message record (number 81 of the encoded set); EncodedMessage81Encoder writes it field by field.
 */
public final class EncodedMessage81 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage81(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
