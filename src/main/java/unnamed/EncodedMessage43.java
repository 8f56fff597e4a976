package unnamed;

/**
 * One reported message record (number 43 of the encoded set); EncodedMessage43Encoder writes it field by field.
 */
public final class EncodedMessage43 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage43(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
