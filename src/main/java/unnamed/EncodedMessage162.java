package unnamed;

/**
 * One reported message record (number 162 of the encoded set); EncodedMessage162Encoder writes it field by field.
 */
public final class EncodedMessage162 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage162(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
