package unnamed;

/**
 * One reported message record (number 182 of the encoded set); EncodedMessage182Encoder writes it field by field.
 */
public final class EncodedMessage182 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage182(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
