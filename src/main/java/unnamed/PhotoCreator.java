package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import java.io.File;

/** Builds the Photo record of a JPEG that was just written, reading its pixel size from the file header. */
public final class PhotoCreator {
    private PhotoCreator() {
    }

    /** The location may be null; the size is 0 x 0 when the file cannot be decoded. */
    public static Photo createPhoto(Context context, File file, String relativePath, long timestampMillis, Location location) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Photo(file, relativePath, timestampMillis, Math.max(0, options.outWidth), Math.max(0, options.outHeight),
                location != null ? location.getLatitude() : null,
                location != null ? location.getLongitude() : null);
    }
}
