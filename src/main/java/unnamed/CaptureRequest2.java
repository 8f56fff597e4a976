package unnamed;

import android.util.Size;

/** A capture request for one output size with the capture config it came from. */
public final class CaptureRequest2 {
    public final Size size;
    public final CaptureConfig config;

    public CaptureRequest2(Size size, CaptureConfig config) {
        this.size = size;
        this.config = config;
    }
}
