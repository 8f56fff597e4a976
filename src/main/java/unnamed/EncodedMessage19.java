package unnamed;

/**
 * One reported message record (number 19 of the encoded set); EncodedMessage19Encoder writes it field by field.
 */
public final class EncodedMessage19 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage19(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
