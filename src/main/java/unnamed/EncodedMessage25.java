package unnamed;

/**
 * One reported message record (number 25 of the encoded set); EncodedMessage25Encoder writes it field by field.
 */
public final class EncodedMessage25 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage25(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
