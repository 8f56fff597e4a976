package unnamed;

/**
 * One reported message record (number 102 of the encoded set); EncodedMessage102Encoder writes it field by field.
 */
public final class EncodedMessage102 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage102(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
