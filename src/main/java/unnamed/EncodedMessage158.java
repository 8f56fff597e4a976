package unnamed;

/**
 * One reported message record (number 158 of the encoded set); EncodedMessage158Encoder writes it field by field.
 */
public final class EncodedMessage158 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage158(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
