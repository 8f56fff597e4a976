package unnamed;

/**
 * One reported message record (number 169 of the encoded set); EncodedMessage169Encoder writes it field by field.
 */
public final class EncodedMessage169 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage169(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
