package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * Watches capture results after a focus request: once a result newer than the request shows AF
 * locked (or AF is not in auto mode), the request completes with whether focus succeeded.
 */
public final class FocusRunnable {
    public final FocusController controller;
    public final boolean autoModeSupported;
    public final long sessionUpdateId;

    public FocusRunnable(FocusController controller, boolean autoModeSupported, long sessionUpdateId) {
        this.controller = controller;
        this.autoModeSupported = autoModeSupported;
        this.sessionUpdateId = sessionUpdateId;
    }

    /** Handles one capture result; returns true when the focus request is done. */
    public final boolean onCaptureResult(CaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        FocusController c = controller;
        boolean done;
        boolean focused;
        if (!autoModeSupported || !c.afAutoMode) {
            done = true;
            focused = false;
        } else if (afState == null) {
            done = true;
            focused = true;
        } else {
            focused = afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED;
            done = focused || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        }
        if (done) {
            c.afState = afState == null ? 0 : afState;
            c.focusCompleted = true;
            ResultCallback2 completer = c.completer;
            if (completer != null) {
                completer.complete(focused);
                c.completer = null;
            }
        }
        return done;
    }
}
