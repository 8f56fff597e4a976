package unnamed;

/**
 * One reported message record (number 98 of the encoded set); EncodedMessage98Encoder writes it field by field.
 */
public final class EncodedMessage98 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage98(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
