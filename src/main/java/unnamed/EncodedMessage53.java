package unnamed;

/**
 * One reported message record (number 53 of the encoded set); EncodedMessage53Encoder writes it field by field.
 */
public final class EncodedMessage53 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage53(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
