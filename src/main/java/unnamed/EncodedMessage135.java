package unnamed;

/**
 * One reported message record (number 135 of the encoded set); EncodedMessage135Encoder writes it field by field.
 */
public final class EncodedMessage135 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage135(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
