package unnamed;

/**
 * One reported message record (number 145 of the encoded set); EncodedMessage145Encoder writes it field by field.
 */
public final class EncodedMessage145 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage145(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
