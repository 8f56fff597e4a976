package unnamed;

/**
 * One reported message record (number 200 of the encoded set); EncodedMessage200Encoder writes it field by field.
 */
public final class EncodedMessage200 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage200(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
