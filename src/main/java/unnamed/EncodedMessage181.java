package unnamed;

/**
 * One reported message record (number 181 of the encoded set); EncodedMessage181Encoder writes it field by field.
 */
public final class EncodedMessage181 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage181(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
