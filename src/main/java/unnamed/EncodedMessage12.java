package unnamed;

/**
 * One reported message record (number 12 of the encoded set); EncodedMessage12Encoder writes it field by field.
 */
public final class EncodedMessage12 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage12(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
