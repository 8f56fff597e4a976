package unnamed;

/**
 * One reported message record (number 41 of the encoded set); EncodedMessage41Encoder writes it field by field.
 */
public final class EncodedMessage41 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage41(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
