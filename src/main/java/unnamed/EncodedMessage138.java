package unnamed;

/**
 * One reported message record (number 138 of the encoded set); EncodedMessage138Encoder writes it field by field.
 */
public final class EncodedMessage138 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage138(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
