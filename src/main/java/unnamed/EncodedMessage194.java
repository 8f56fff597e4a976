package unnamed;

/**
 * One reported message record (number 194 of the encoded set); EncodedMessage194Encoder writes it field by field.
 */
public final class EncodedMessage194 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage194(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
