package unnamed;

/**
 * One reported message record (number 3 of the encoded set); EncodedMessage3Encoder writes it field by field.
 */
public final class EncodedMessage3 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage3(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
