package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;

/** Bitmap decoding helpers for reports. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Decodes a photo subsampled so neither side exceeds the maximum by more than twice. */
    public static Bitmap decodeScaled(File file, int maxWidth, int maxHeight, Bitmap.Config config) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Rotates or mirrors a bitmap as an EXIF orientation value (1..8) says. */
    public static Bitmap applyOrientation(int orientation, Bitmap bitmap) {
        if (bitmap == null || orientation <= 1 || orientation > 8) {
            return bitmap;
        }
        Matrix m = new Matrix();
        switch (orientation) {
            case 2: m.setScale(-1f, 1f); break;
            case 3: m.setRotate(180f); break;
            case 4: m.setScale(1f, -1f); break;
            case 5: m.setRotate(90f); m.postScale(-1f, 1f); break;
            case 6: m.setRotate(90f); break;
            case 7: m.setRotate(-90f); m.postScale(-1f, 1f); break;
            default: m.setRotate(-90f); break;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
