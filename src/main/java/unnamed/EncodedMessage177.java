package unnamed;

/**
 * One reported message record (number 177 of the encoded set); EncodedMessage177Encoder writes it field by field.
 */
public final class EncodedMessage177 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage177(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
