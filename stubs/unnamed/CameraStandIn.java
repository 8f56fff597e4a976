// Stand-in for the camera device (there is no camera under Robolectric or on a test host): opening
// a lens, taking a picture and the preview frame size. A picture is a real JPEG made from a frame
// of the preview's size, so the app's capture path names, saves and counts the photo as usual.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Size;

import java.io.ByteArrayOutputStream;

/** The one open camera of the process: its lens and the size of its preview frames. */
public final class CameraStandIn {
    /** CameraX's default preview size (4:3) when the preview asks for none. */
    public static final Size DEFAULT_PREVIEW_SIZE = new Size(1280, 960);

    private static int lensFacing = -1;
    private static Size previewSize = DEFAULT_PREVIEW_SIZE;

    private CameraStandIn() {
    }

    /** Opens the lens (CameraSelector lens facing) for a preview of the given size. */
    public static synchronized void open(int facing, Size size) {
        lensFacing = facing;
        previewSize = size != null ? size : DEFAULT_PREVIEW_SIZE;
    }

    public static synchronized void close() {
        lensFacing = -1;
    }

    public static synchronized boolean isOpen() {
        return lensFacing != -1;
    }

    /** The stand-in sensor is mounted like most back cameras: turned 90 degrees. */
    public static final int SENSOR_ORIENTATION = 90;

    /**
     * Takes a picture: one frame of the preview's size (a plain scene with a marker), turned
     * upright for the target Surface rotation 0..3 as a camera HAL would, encoded as JPEG.
     */
    public static byte[] takePicture(int targetRotation) {
        Size size;
        synchronized (CameraStandIn.class) {
            size = previewSize;
        }
        Bitmap frame = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.rgb(40, 60, 80));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size.getWidth() / 2f, size.getHeight() / 2f, Math.min(size.getWidth(), size.getHeight()) / 6f, paint);
        int degrees = ((SENSOR_ORIENTATION - 90 * targetRotation) % 360 + 360) % 360;
        if (degrees != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(degrees);
            Bitmap turned = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), turn, true);
            frame.recycle();
            frame = turned;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        return out.toByteArray();
    }
}
