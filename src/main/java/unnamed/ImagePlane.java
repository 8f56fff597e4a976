package unnamed;

import java.nio.ByteBuffer;

/** One plane of a camera image: its pixel buffer and strides. */
public interface ImagePlane {
    ByteBuffer buffer();

    int rowStride();

    int pixelStride();
}
