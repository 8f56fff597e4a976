package unnamed;

/**
 * One reported message record (number 94 of the encoded set); EncodedMessage94Encoder writes it field by field.
 */
public final class EncodedMessage94 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage94(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
