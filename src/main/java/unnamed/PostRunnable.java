package unnamed;

import android.util.Log;
import android.view.View;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

/**
 * Work posted for later, chosen by kind. Kind 8 belongs to the report preview: 1.8 s after the
 * screen opens, the unlock urgency, value and pay-once lines fade in. Kind 20 hands a failed
 * capture's error to the capture callbacks (logged when no listener is set).
 */
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    public PostRunnable(CallbackDispatcher callbacks, ImageEncodeException error) {
        this.kind = 20;
        this.target = callbacks;
        this.payload = error;
    }

    @Override
    public void run() {
        if (kind == 20) {
            CallbackDispatcher callbacks = (CallbackDispatcher) target;
            if (callbacks.errorListener != null) {
                callbacks.errorListener.accept(payload);
            } else {
                Log.e("PostRunnable", "Capture failed", (Throwable) payload);
            }
            return;
        }
        if (kind != 8) {
            Log.w("PostRunnable", "No work registered for kind " + kind);
            return;
        }
        ReportPreviewActivity activity = (ReportPreviewActivity) target;
        if (activity.isFinishing() || activity.isDestroyed() || activity.demoTourMode) {
            return;
        }
        reveal(activity.unlockUrgencyView);
        reveal(activity.unlockValueView);
        reveal(activity.unlockPayOnceView);
    }

    private static void reveal(View view) {
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(220).start();
    }
}
