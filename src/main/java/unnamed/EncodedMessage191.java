package unnamed;

/**
 * One reported message record (number 191 of the encoded set); EncodedMessage191Encoder writes it field by field.
 */
public final class EncodedMessage191 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage191(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
