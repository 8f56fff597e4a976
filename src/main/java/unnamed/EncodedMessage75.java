package unnamed;

/**
 * One reported message record (number 75 of the encoded set); EncodedMessage75Encoder writes it field by field.
 */
public final class EncodedMessage75 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage75(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
