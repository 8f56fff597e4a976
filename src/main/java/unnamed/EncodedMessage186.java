package unnamed;

/**
 * One reported message record (number 186 of the encoded set); EncodedMessage186Encoder writes it field by field.
 */
public final class EncodedMessage186 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage186(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
