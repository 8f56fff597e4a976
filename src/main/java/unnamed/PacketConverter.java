package unnamed;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.function.Function;

/**
 * Turns a captured image into JPEG bytes (kind 22): a JPEG image is copied out of its buffer, a
 * YUV_420_888 image is converted to NV21 and compressed at quality 95.
 */
public final class PacketConverter implements Function<Object, Object> {
    public final int kind;

    public PacketConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Image image = (Image) input;
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        }
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Unsupported image format " + image.getFormat());
        }
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int offset = 0;
        ByteBuffer y = planes[0].getBuffer();
        int yStride = planes[0].getRowStride();
        for (int row = 0; row < height; row++) {
            y.position(row * yStride);
            y.get(nv21, offset, width);
            offset += width;
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int chromaStride = planes[1].getRowStride();
        int pixelStride = planes[1].getPixelStride();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int index = row * chromaStride + col * pixelStride;
                nv21[offset++] = v.get(index);
                nv21[offset++] = u.get(index);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 95, jpeg);
        return jpeg.toByteArray();
    }
}
