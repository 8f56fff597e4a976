package unnamed;

/**
 * One reported message record (number 153 of the encoded set); EncodedMessage153Encoder writes it field by field.
 */
public final class EncodedMessage153 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage153(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
