package unnamed;

/**
 * One reported message record (number 5 of the encoded set); EncodedMessage5Encoder writes it field by field.
 */
public final class EncodedMessage5 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage5(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
