package unnamed;

/** A camera image could not be converted (for example YUV to RGB or JPEG to bitmap). */
public final class ImageConversionException extends Exception {
    public ImageConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
