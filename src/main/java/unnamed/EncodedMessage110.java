package unnamed;

/**
 * One reported message record (number 110 of the encoded set); EncodedMessage110Encoder writes it field by field.
 */
public final class EncodedMessage110 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage110(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
