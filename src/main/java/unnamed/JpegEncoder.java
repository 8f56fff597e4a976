package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Encodes a YUV_420_888 camera frame to JPEG. The planes are packed as NV21 for YuvImage, and the
 * rotation is written as an Exif orientation tag instead of turning the pixels.
 */
public final class JpegEncoder {
    private JpegEncoder() {
    }

    public static byte[] encode(CameraImage image, Rect cropRect, int quality, int rotationDegrees) throws EncoderException {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new EncoderException("Unsupported image format: " + image.getFormat());
        }
        int width = image.getWidth();
        int height = image.getHeight();
        YuvImage yuv = new YuvImage(toNv21(image, width, height), ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Rect crop = cropRect != null ? cropRect : new Rect(0, 0, width, height);
        if (!yuv.compressToJpeg(crop, quality, out)) {
            throw new EncoderException("YuvImage failed to encode jpeg.");
        }
        return withOrientation(out.toByteArray(), rotationDegrees);
    }

    /**
     * Copies the Y plane, then V and U interleaved, honouring each plane's row and pixel stride.
     */
    private static byte[] toNv21(CameraImage image, int width, int height) {
        androidx.camera.core.ImageProxy.PlaneProxy[] planes = image.getPlanes();
        byte[] nv21 = new byte[width * height * 3 / 2];
        int pos = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                nv21[pos++] = y.get(row * yRow + col * yPixel);
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * uvRow + col * uvPixel;
                nv21[pos++] = v.get(index);
                nv21[pos++] = u.get(index);
            }
        }
        return nv21;
    }

    /**
     * Inserts an APP1 Exif segment holding only the orientation tag right after the SOI marker.
     */
    private static byte[] withOrientation(byte[] jpeg, int rotationDegrees) {
        int orientation;
        switch (((rotationDegrees % 360) + 360) % 360) {
            case 90: orientation = 6; break;
            case 180: orientation = 3; break;
            case 270: orientation = 8; break;
            default: orientation = 1;
        }
        ByteBuffer app1 = ByteBuffer.allocate(36);
        app1.put((byte) 0xFF).put((byte) 0xE1).putShort((short) 34);
        app1.put(new byte[] {'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42});
        app1.putInt(8).putShort((short) 1);
        app1.putShort((short) 0x0112).putShort((short) 3).putInt(1).putShort((short) orientation).putShort((short) 0);
        app1.putInt(0);
        byte[] result = new byte[jpeg.length + 36];
        System.arraycopy(jpeg, 0, result, 0, 2);
        System.arraycopy(app1.array(), 0, result, 2, 36);
        System.arraycopy(jpeg, 2, result, 38, jpeg.length - 2);
        return result;
    }
}
