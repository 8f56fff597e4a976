package unnamed;

/**
 * One reported message record (number 74 of the encoded set); EncodedMessage74Encoder writes it field by field.
 */
public final class EncodedMessage74 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage74(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
