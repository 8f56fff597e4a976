package unnamed;

/**
 * One reported message record (number 130 of the encoded set); EncodedMessage130Encoder writes it field by field.
 */
public final class EncodedMessage130 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage130(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
