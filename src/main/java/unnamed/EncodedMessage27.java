package unnamed;

/**
 * One reported message record (number 27 of the encoded set); EncodedMessage27Encoder writes it field by field.
 */
public final class EncodedMessage27 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage27(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
