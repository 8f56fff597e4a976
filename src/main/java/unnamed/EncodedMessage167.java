package unnamed;

/**
 * One reported message record (number 167 of the encoded set); EncodedMessage167Encoder writes it field by field.
 */
public final class EncodedMessage167 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage167(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
