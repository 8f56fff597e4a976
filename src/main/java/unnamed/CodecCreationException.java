package unnamed;

/** A media codec could not be found or created. */
public final class CodecCreationException extends Exception {
    public CodecCreationException(Throwable cause) {
        super(cause);
    }
}
