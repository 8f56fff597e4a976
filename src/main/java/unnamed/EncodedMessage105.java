package unnamed;

/**
 * One reported message record (number 105 of the encoded set); EncodedMessage105Encoder writes it field by field.
 */
public final class EncodedMessage105 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage105(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
