package unnamed;

/**
 * One reported message record (number 163 of the encoded set); EncodedMessage163Encoder writes it field by field.
 */
public final class EncodedMessage163 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage163(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
