package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

/** Waits for the first capture result that matches, and completes with it. */
public final class CaptureResultRequest implements CaptureResultListener {
    public final Predicate<TotalCaptureResult> condition;
    public final CompletableFuture<TotalCaptureResult> result = new CompletableFuture<>();

    public CaptureResultRequest(Predicate<TotalCaptureResult> condition) {
        this.condition = condition;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult captureResult) {
        if (condition.test(captureResult)) {
            result.complete(captureResult);
            return true;
        }
        return false;
    }
}
