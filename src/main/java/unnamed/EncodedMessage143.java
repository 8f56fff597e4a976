package unnamed;

/**
 * One reported message record (number 143 of the encoded set); EncodedMessage143Encoder writes it field by field.
 */
public final class EncodedMessage143 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage143(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
