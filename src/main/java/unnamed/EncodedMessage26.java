package unnamed;

/**
 * One reported message record (number 26 of the encoded set); EncodedMessage26Encoder writes it field by field.
 */
public final class EncodedMessage26 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage26(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
