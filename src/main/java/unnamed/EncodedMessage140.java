package unnamed;

/**
 * One reported message record (number 140 of the encoded set); EncodedMessage140Encoder writes it field by field.
 */
public final class EncodedMessage140 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage140(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
