package unnamed;

/**
 * One reported message record (number 149 of the encoded set); EncodedMessage149Encoder writes it field by field.
 */
public final class EncodedMessage149 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage149(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
