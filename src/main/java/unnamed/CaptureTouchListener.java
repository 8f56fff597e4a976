/*
 * A touch listener whose kind selects one of two uses of target. Kind 0 feeds each event to a
 * CaptureActivity's scale gesture detector and consumes it. Any other kind treats target as a
 * TapHandler and reports each finger lift.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.velretor.photoflowinspector.CaptureActivity;

public final class CaptureTouchListener
        implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public CaptureTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object obj = this.target;
        switch (this.kind) {
            case 0: {
                CaptureActivity captureActivity = (CaptureActivity) obj;
                if (motionEvent != null) {
                    ScaleGestureDetector scaleGestureDetector = captureActivity.scaleDetector;
                    if (scaleGestureDetector != null) {
                        scaleGestureDetector.onTouchEvent(motionEvent);
                    }
                } else {
                    int defaultFlags = CaptureActivity.DEFAULT_FLAGS;
                }
                // Returning true consumes the touch, even when the detector or the event is null.
                return true;
            }
            default: {
                TapHandler tapHandler = (TapHandler) obj;
                // Action 1 is MotionEvent.ACTION_UP, so only the lift of a tap counts.
                if (motionEvent.getAction() == 1) {
                    // A tap within 300 ms of the previous one keeps the quick-tap flag set
                    long elapsed = System.currentTimeMillis() - tapHandler.lastTapTime;
                    // Taps at 1000 ms and 1200 ms give 200, so onTap sees quickTap still true from
                    // the first; a 400 ms gap, or a negative one after a clock change, clears it
                    // first.
                    if (elapsed < 0L || elapsed > 300L) {
                        tapHandler.quickTap = false;
                    }
                    tapHandler.onTap();
                    tapHandler.quickTap = true;
                    tapHandler.lastTapTime = System.currentTimeMillis();
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        }
    }
}
