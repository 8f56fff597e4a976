package unnamed;

/**
 * One reported message record (number 193 of the encoded set); EncodedMessage193Encoder writes it field by field.
 */
public final class EncodedMessage193 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage193(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
