package unnamed;

/**
 * One reported message record (number 29 of the encoded set); EncodedMessage29Encoder writes it field by field.
 */
public final class EncodedMessage29 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage29(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
