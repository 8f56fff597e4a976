package unnamed;

/**
 * One reported message record (number 90 of the encoded set); EncodedMessage90Encoder writes it field by field.
 */
public final class EncodedMessage90 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage90(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
