package unnamed;

/**
 * One reported message record (number 73 of the encoded set); EncodedMessage73Encoder writes it field by field.
 */
public final class EncodedMessage73 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage73(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
