package unnamed;

import android.graphics.Rect;
import android.util.Size;

/**
 * The transform from an input stream to an output: the input size, the crop, the camera whose
 * transform applies (null when none does), the rotation and whether the image is mirrored.
 */
public final class OutputTransform {
    public final Size inputSize;
    public final Rect cropRect;
    public final CameraRef camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutputTransform(Size inputSize, Rect cropRect, CameraRef camera, int rotationDegrees, boolean mirroring) {
        this.inputSize = inputSize;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
