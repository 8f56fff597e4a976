package unnamed;

/**
 * One reported message record (number 144 of the encoded set); EncodedMessage144Encoder writes it field by field.
 */
public final class EncodedMessage144 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage144(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
