package unnamed;

/**
 * One reported message record (number 137 of the encoded set); EncodedMessage137Encoder writes it field by field.
 */
public final class EncodedMessage137 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage137(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
