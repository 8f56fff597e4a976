package unnamed;

/**
 * One reported message record (number 127 of the encoded set); EncodedMessage127Encoder writes it field by field.
 */
public final class EncodedMessage127 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage127(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
