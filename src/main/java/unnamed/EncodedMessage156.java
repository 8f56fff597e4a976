package unnamed;

/**
 * One reported message record (number 156 of the encoded set); EncodedMessage156Encoder writes it field by field.
 */
public final class EncodedMessage156 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage156(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
