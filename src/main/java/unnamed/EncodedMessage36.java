package unnamed;

/**
 * One reported message record (number 36 of the encoded set); EncodedMessage36Encoder writes it field by field.
 */
public final class EncodedMessage36 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage36(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
