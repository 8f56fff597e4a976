package unnamed;

/**
 * One reported message record (number 175 of the encoded set); EncodedMessage175Encoder writes it field by field.
 */
public final class EncodedMessage175 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage175(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
