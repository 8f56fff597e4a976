package unnamed;

/**
 * One reported message record (number 10 of the encoded set); EncodedMessage10Encoder writes it field by field.
 */
public final class EncodedMessage10 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage10(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
