package unnamed;

/**
 * One reported message record (number 104 of the encoded set); EncodedMessage104Encoder writes it field by field.
 */
public final class EncodedMessage104 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage104(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
