package unnamed;

/**
 * One reported message record (number 180 of the encoded set); EncodedMessage180Encoder writes it field by field.
 */
public final class EncodedMessage180 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage180(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
