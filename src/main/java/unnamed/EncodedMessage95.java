package unnamed;

/**
 * One reported message record (number 95 of the encoded set); EncodedMessage95Encoder writes it field by field.
 */
public final class EncodedMessage95 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage95(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
