package unnamed;

/**
 * One reported message record (number 170 of the encoded set); EncodedMessage170Encoder writes it field by field.
 */
public final class EncodedMessage170 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage170(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
