package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Future;

/**
 * Decodes images on its executor, sampled down so neither side exceeds the maximum dimension.
 */
public final class ImageLoader {
    public final ImageLoaderSettings settings;

    public ImageLoader(ImageLoaderSettings settings) {
        this.settings = settings;
    }

    public Future<Bitmap> loadBitmap(Uri uri) {
        return settings.executorService.submit(() -> decode(uri));
    }

    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = settings.context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = settings.decodeOptions != null ? settings.decodeOptions : new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        if (settings.maxDimension > 0) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > settings.maxDimension) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = settings.context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Could not decode image " + uri);
            }
            return bitmap;
        }
    }
}
