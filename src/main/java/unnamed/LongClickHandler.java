package unnamed;

import android.content.Context;
import android.view.View;

import com.velretor.photoflowinspector.CaptureActivity;

/** Long-press handlers of the capture screen. Kind 0 toggles simple mode and saves it. */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                CaptureActivity activity = (CaptureActivity) target;
                activity.simpleMode = !activity.simpleMode;
                activity.getSharedPreferences("capture_ui_prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("pref_simple_mode", activity.simpleMode).apply();
                v.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
                activity.updateStepUi();
                return true;
            }
            default:
                return false;
        }
    }
}
