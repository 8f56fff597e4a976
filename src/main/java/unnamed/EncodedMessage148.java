package unnamed;

/**
 * One reported message record (number 148 of the encoded set); EncodedMessage148Encoder writes it field by field.
 */
public final class EncodedMessage148 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage148(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
