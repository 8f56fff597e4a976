package unnamed;

import android.graphics.Rect;

/**
 * What the camera reports about its output: the crop rectangle of the sensor area it streams.
 */
public final class TransformInfo {
    private final Rect cropRect;

    public TransformInfo(Rect cropRect) {
        this.cropRect = new Rect(cropRect);
    }

    /**
     * A copy of the crop rectangle, so callers cannot change this info.
     */
    public Rect getCropRect() {
        return new Rect(cropRect);
    }
}
