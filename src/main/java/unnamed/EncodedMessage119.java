package unnamed;

/**
 * One reported message record (number 119 of the encoded set); EncodedMessage119Encoder writes it field by field.
 */
public final class EncodedMessage119 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage119(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
