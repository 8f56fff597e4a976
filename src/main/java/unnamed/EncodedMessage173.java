package unnamed;

/**
 * One reported message record (number 173 of the encoded set); EncodedMessage173Encoder writes it field by field.
 */
public final class EncodedMessage173 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage173(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
