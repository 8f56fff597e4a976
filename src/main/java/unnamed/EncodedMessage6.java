package unnamed;

/**
 * One reported message record (number 6 of the encoded set); EncodedMessage6Encoder writes it field by field.
 */
public final class EncodedMessage6 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage6(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
