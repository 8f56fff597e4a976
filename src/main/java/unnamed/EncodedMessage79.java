package unnamed;

/**
 * One reported message record (number 79 of the encoded set); EncodedMessage79Encoder writes it field by field.
 */
public final class EncodedMessage79 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage79(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
