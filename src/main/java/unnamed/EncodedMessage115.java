package unnamed;

/**
 * One reported message record (number 115 of the encoded set); EncodedMessage115Encoder writes it field by field.
 */
public final class EncodedMessage115 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage115(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
