package unnamed;

/**
 * One reported message record (number 124 of the encoded set); EncodedMessage124Encoder writes it field by field.
 */
public final class EncodedMessage124 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage124(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
