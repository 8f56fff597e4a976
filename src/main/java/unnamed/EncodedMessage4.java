package unnamed;

/**
 * One reported message record (number 4 of the encoded set); EncodedMessage4Encoder writes it field by field.
 */
public final class EncodedMessage4 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage4(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
