package unnamed;

/**
 * One reported message record (number 86 of the encoded set); EncodedMessage86Encoder writes it field by field.
 */
public final class EncodedMessage86 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage86(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
