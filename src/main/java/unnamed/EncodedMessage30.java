package unnamed;

/**
 * One reported message record (number 30 of the encoded set); EncodedMessage30Encoder writes it field by field.
 */
public final class EncodedMessage30 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage30(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
