package unnamed;

/**
 * One reported message record (number 11 of the encoded set); EncodedMessage11Encoder writes it field by field.
 */
public final class EncodedMessage11 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage11(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
