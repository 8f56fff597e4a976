package unnamed;

/**
 * The Exif metadata read from an encoded image.
 */
public final class ExifData {
    public final ExifStreamReader reader;

    public ExifData(ExifStreamReader reader) {
        this.reader = reader;
    }
}
