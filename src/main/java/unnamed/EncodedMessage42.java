package unnamed;

/**
 * One reported message record (number 42 of the encoded set); EncodedMessage42Encoder writes it field by field.
 */
public final class EncodedMessage42 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage42(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
