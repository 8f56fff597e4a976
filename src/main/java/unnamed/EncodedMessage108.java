package unnamed;

/**
 * One reported message record (number 108 of the encoded set); EncodedMessage108Encoder writes it field by field.
 */
public final class EncodedMessage108 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage108(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
