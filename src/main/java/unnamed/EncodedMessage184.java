package unnamed;

/**
 * One reported message record (number 184 of the encoded set); EncodedMessage184Encoder writes it field by field.
 */
public final class EncodedMessage184 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage184(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
