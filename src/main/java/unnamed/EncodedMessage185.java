package unnamed;

/**
 * One reported message record (number 185 of the encoded set); EncodedMessage185Encoder writes it field by field.
 */
public final class EncodedMessage185 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage185(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
