package unnamed;

/**
 * One reported message record (number 195 of the encoded set); EncodedMessage195Encoder writes it field by field.
 */
public final class EncodedMessage195 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage195(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
