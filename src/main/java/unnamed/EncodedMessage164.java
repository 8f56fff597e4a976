package unnamed;

/**
 * One reported message record (number 164 of the encoded set); EncodedMessage164Encoder writes it field by field.
 */
public final class EncodedMessage164 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage164(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
