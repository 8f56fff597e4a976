package unnamed;

/**
 * One reported message record (number 51 of the encoded set); EncodedMessage51Encoder writes it field by field.
 */
public final class EncodedMessage51 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage51(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
