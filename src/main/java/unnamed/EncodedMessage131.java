package unnamed;

/**
 * One reported message record (number 131 of the encoded set); EncodedMessage131Encoder writes it field by field.
 */
public final class EncodedMessage131 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage131(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
