package unnamed;

/**
 * One reported message record (number 179 of the encoded set); EncodedMessage179Encoder writes it field by field.
 */
public final class EncodedMessage179 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage179(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
