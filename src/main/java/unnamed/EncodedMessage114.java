package unnamed;

/**
 * One reported message record (number 114 of the encoded set); EncodedMessage114Encoder writes it field by field.
 */
public final class EncodedMessage114 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage114(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
