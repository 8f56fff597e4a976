/*
 * Declares camera zoom control: reading and setting the zoom ratio and crop region, and applying
 * it to capture requests and results.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

public interface CameraCaptureController {

    void resetZoom();

    float getMaxZoom();

    float getZoom();

    void zoomTo(float ratio, ResultCallback2 callback);

    Rect getCropRegion();

    void onCaptureCompleted(TotalCaptureResult result);

    void setCaptureRequest(CaptureOptionsBuilder builder);
}
