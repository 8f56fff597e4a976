package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

/**
 * One image moving through the capture pipeline: the image (a camera frame, or the encoded
 * bytes), its Exif, format, size, crop, rotation, sensor-to-buffer matrix and transform.
 */
public final class ProcessedImage {
    public final Object image;
    public final ExifData exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotation;
    public final Matrix matrix;
    public final ImageTransform transform;

    public ProcessedImage(Object image, ExifData exif, int format, Size size, Rect cropRect, int rotation, Matrix matrix, ImageTransform transform) {
        this.image = image;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.matrix = matrix;
        this.transform = transform;
    }
}
