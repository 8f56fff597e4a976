package unnamed;

/**
 * One reported message record (number 87 of the encoded set); EncodedMessage87Encoder writes it field by field.
 */
public final class EncodedMessage87 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage87(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
