package unnamed;

/**
 * One reported message record (number 1 of the encoded set); EncodedMessage1Encoder writes it field by field.
 */
public final class EncodedMessage1 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage1(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
