package unnamed;

/**
 * One reported message record (number 91 of the encoded set); EncodedMessage91Encoder writes it field by field.
 */
public final class EncodedMessage91 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage91(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
