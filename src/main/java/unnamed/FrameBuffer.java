/*
 * Computes a size turned to match the camera's orientation, and gathers byte chunks into a growing
 * buffer while recording is set. getRotatedSize reads a rotation and a size option from a
 * CameraConfig; appendBuffer uses the sensorOrientation field as its write offset into buffer.
 */
package unnamed;

import android.util.Size;

import java.io.Serializable;
import java.util.Arrays;

public final class FrameBuffer {
    public static final byte[] START_CODE = new byte[]{0, 0, 1};
    public boolean recording;
    public Serializable buffer;
    public int sensorOrientation;
    public int lensFacing;

    public Size getRotatedSize(CameraConfig cameraCharacteristicsCompat) {
        int orientation = cameraCharacteristicsCompat.getRotation(0);
        Size size =
                (Size) cameraCharacteristicsCompat.getOption(CameraConfig.SIZE_OPTION, null);
        if (size == null) {
            return null;
        }
        int rotationDegrees = RotationMath.relativeRotation(RotationMath.toDegrees(orientation),
                sensorOrientation, 1 == lensFacing);

        // A 90 or 270 degree turn swaps the sides, e.g. 1920x1080 becomes 1080x1920.
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            size = new Size(size.getHeight(), size.getWidth());
        }
        return size;
    }

    public void appendBuffer(byte[] src, int chunkSize, int size) {
        // Chunks arriving while recording is false are dropped; buffer must hold a byte array
        // here.
        if (!recording) return;

        int addedSize = size - chunkSize;
        int bufferSize = ((byte[]) buffer).length;
        // Copies src from chunkSize up to size; if that doesn't fit, the buffer grows to twice the
        // needed length, e.g. offset 8 plus 5 bytes in a 10-byte buffer grows it to 26.
        if (bufferSize < sensorOrientation + addedSize) {
            buffer = Arrays.copyOf((byte[]) buffer, (sensorOrientation + addedSize) * 2);
        }
        System.arraycopy(src, chunkSize,
                (byte[]) buffer,
                sensorOrientation, addedSize);
        sensorOrientation += addedSize;
    }
}
