package unnamed;

/**
 * One reported message record (number 159 of the encoded set); EncodedMessage159Encoder writes it field by field.
 */
public final class EncodedMessage159 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage159(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
