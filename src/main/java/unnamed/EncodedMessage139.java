package unnamed;

/**
 * One reported message record (number 139 of the encoded set); EncodedMessage139Encoder writes it field by field.
 */
public final class EncodedMessage139 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage139(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
