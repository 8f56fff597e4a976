package unnamed;

/**
 * One reported message record (number 176 of the encoded set); EncodedMessage176Encoder writes it field by field.
 */
public final class EncodedMessage176 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage176(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
