/*
 * Cancellable capture step that reports readiness and maps a TotalCaptureResult to a future.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public interface CaptureListener
{
    void cancel();
    
    boolean isReady();
    
    ListenableFuture2 toFuture(final TotalCaptureResult p0);
}
