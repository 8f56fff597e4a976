package unnamed;

/**
 * One reported message record (number 35 of the encoded set); EncodedMessage35Encoder writes it field by field.
 */
public final class EncodedMessage35 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage35(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
