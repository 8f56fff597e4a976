package unnamed;

import android.graphics.Rect;

/** How one output of a two-camera node is made from the primary and the secondary stream. */
public final class DualOutConfig {
    public final Output primary;
    public final Output secondary;

    public DualOutConfig(Output primary, Output secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** The crop, rotation, mirroring and image format applied to one input stream. */
    public static final class Output {
        public final Rect cropRect;
        public final int rotationDegrees;
        public final boolean mirroring;
        public final int format;

        public Output(Rect cropRect, int rotationDegrees, boolean mirroring, int format) {
            this.cropRect = cropRect;
            this.rotationDegrees = rotationDegrees;
            this.mirroring = mirroring;
            this.format = format;
        }
    }
}
