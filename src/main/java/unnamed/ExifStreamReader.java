package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** EXIF metadata of a JPEG file or stream (AndroidX ExifInterface). */
public final class ExifStreamReader extends ExifInterface {
    public ExifStreamReader(String path) throws IOException {
        super(path);
    }

    public ExifStreamReader(InputStream stream) throws IOException {
        super(stream);
    }

    /** The integer value of a tag, or the default when it is missing or not a number. */
    public final int readAttribute(int defaultValue, String tag) {
        return getAttributeInt(tag, defaultValue);
    }
}
