/*
 * Supplies capture sizes for a configuration; both request factories default to returning null, so
 * implementations that do not override them produce no request.
 */
package unnamed;

import android.util.Size;

import java.util.ArrayList;

public interface CaptureSizeProvider {
    DefaultSizeProvider DEFAULT = new DefaultSizeProvider();

    ArrayList getSupportedSizes(CaptureConfig captureConfig);

    default CaptureRequest2 createForSize(Size size, CaptureConfig captureConfig) {
        return null;
    }

    default CaptureRequest2 createRequest(CameraIdentity camera, CaptureConfig captureConfig) {
        return null;
    }
}
