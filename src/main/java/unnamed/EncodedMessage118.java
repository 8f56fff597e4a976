package unnamed;

/**
 * One reported message record (number 118 of the encoded set); EncodedMessage118Encoder writes it field by field.
 */
public final class EncodedMessage118 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage118(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
