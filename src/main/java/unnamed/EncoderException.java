package unnamed;

/**
 * An image could not be encoded, for example because its format is not YUV_420_888.
 */
public final class EncoderException extends Exception {
    public EncoderException(String message) {
        super(message);
    }
}
