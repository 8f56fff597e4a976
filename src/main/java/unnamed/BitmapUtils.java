package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/** Bitmaps from camera images: RGBA pixels copied row by row, or a JPEG decoded. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Copies an RGBA_8888 image into an ARGB_8888 bitmap, skipping row padding. */
    public static Bitmap toBitmap(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy plane = image.getPlanes()[0];
        ByteBuffer source = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int rowBytes = width * 4;
        ByteBuffer packed = ByteBuffer.allocateDirect(rowBytes * height);
        for (int y = 0; y < height; y++) {
            ByteBuffer row = source.duplicate();
            row.position(y * rowStride);
            row.limit(y * rowStride + rowBytes);
            packed.put(row);
        }
        packed.rewind();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(packed);
        return bitmap;
    }

    /** Decodes the JPEG bytes of the image's first plane. */
    public static Bitmap toBitmap(CameraImage image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer().duplicate();
        buffer.rewind();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new UnsupportedOperationException("Decode jpeg byte array failed");
        }
        return bitmap;
    }
}
