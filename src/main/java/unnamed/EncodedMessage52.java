package unnamed;

/**
 * One reported message record (number 52 of the encoded set); EncodedMessage52Encoder writes it field by field.
 */
public final class EncodedMessage52 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage52(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
