package unnamed;

/**
 * One reported message record (number 161 of the encoded set); EncodedMessage161Encoder writes it field by field.
 */
public final class EncodedMessage161 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage161(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
