package unnamed;

/**
 * One reported message record (number 187 of the encoded set); EncodedMessage187Encoder writes it field by field.
 */
public final class EncodedMessage187 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage187(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
