package unnamed;

import android.hardware.camera2.TotalCaptureResult;

/** Looks at capture results; returns true when it is done and can be removed. */
public interface CaptureResultListener {
    boolean onCaptureResult(TotalCaptureResult result);
}
