package unnamed;

/**
 * One reported message record (number 174 of the encoded set); EncodedMessage174Encoder writes it field by field.
 */
public final class EncodedMessage174 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage174(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
