package unnamed;

/**
 * One reported message record (number 107 of the encoded set); EncodedMessage107Encoder writes it field by field.
 */
public final class EncodedMessage107 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage107(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
