package unnamed;

/**
 * One reported message record (number 117 of the encoded set); EncodedMessage117Encoder writes it field by field.
 */
public final class EncodedMessage117 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage117(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
