package unnamed;

/** A code point or byte that cannot be turned into a character. */
public final class CharFormatException extends IllegalArgumentException {
    public CharFormatException(String message) {
        super(message);
    }
}
