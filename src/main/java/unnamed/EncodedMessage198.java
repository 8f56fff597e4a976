package unnamed;

/**
 * One reported message record (number 198 of the encoded set); EncodedMessage198Encoder writes it field by field.
 */
public final class EncodedMessage198 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage198(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
