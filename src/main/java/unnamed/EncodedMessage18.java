package unnamed;

/**
 * One reported message record (number 18 of the encoded set); EncodedMessage18Encoder writes it field by field.
 */
public final class EncodedMessage18 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage18(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
