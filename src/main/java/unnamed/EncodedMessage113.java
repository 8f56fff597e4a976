package unnamed;

/**
 * One reported message record (number 113 of the encoded set); EncodedMessage113Encoder writes it field by field.
 */
public final class EncodedMessage113 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage113(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
