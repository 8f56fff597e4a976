package unnamed;

/**
 * One reported message record (number 9 of the encoded set); EncodedMessage9Encoder writes it field by field.
 */
public final class EncodedMessage9 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage9(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
