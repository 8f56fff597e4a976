package unnamed;

/**
 * One reported message record (number 106 of the encoded set); EncodedMessage106Encoder writes it field by field.
 */
public final class EncodedMessage106 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage106(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
