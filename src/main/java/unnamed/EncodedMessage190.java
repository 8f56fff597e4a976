package unnamed;

/**
 * One reported message record (number 190 of the encoded set); EncodedMessage190Encoder writes it field by field.
 */
public final class EncodedMessage190 {
    /** Identifier of the record. */
    public final String id;
    /** Name shown for the record. */
    public final String name;

    public EncodedMessage190(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
