package unnamed;

/**
 * One reported message record (number 17 of the encoded set); EncodedMessage17Encoder writes it field by field.
 */
public final class EncodedMessage17 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage17(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
