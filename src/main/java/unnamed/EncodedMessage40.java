package unnamed;

/**
 * One reported message record (number 40 of the encoded set); EncodedMessage40Encoder writes it field by field.
 */
public final class EncodedMessage40 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage40(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
