package unnamed;

/**
 * One reported message record (number 48 of the encoded set); EncodedMessage48Encoder writes it field by field.
 */
public final class EncodedMessage48 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage48(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
