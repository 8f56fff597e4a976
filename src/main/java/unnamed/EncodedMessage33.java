package unnamed;

/**
 * One reported message record (number 33 of the encoded set); EncodedMessage33Encoder writes it field by field.
 */
public final class EncodedMessage33 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage33(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
