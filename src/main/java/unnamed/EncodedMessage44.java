package unnamed;

/**
 * One reported message record (number 44 of the encoded set); EncodedMessage44Encoder writes it field by field.
 */
public final class EncodedMessage44 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage44(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
