package unnamed;

/**
 * One reported message record (number 77 of the encoded set); EncodedMessage77Encoder writes it field by field.
 */
public final class EncodedMessage77 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage77(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
