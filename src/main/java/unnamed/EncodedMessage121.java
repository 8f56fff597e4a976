package unnamed;

/**
 * One reported message record (number 121 of the encoded set); EncodedMessage121Encoder writes it field by field.
 */
public final class EncodedMessage121 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage121(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
