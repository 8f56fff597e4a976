package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.velretor.photoflowinspector.CaptureActivity;

/**
 * Posts work that carries one float. Kind 0 shows a new zoom ratio on the capture screen; kind 3
 * slides a view up from the given offset and fades it in.
 */
public final class FloatRunnable implements Runnable {
    public final Object target;
    public final float value;
    public final int kind;

    public FloatRunnable(Object target, float value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                CaptureActivity activity = (CaptureActivity) target;
                if (activity.zoomView != null) {
                    activity.zoomView.setText(String.format(java.util.Locale.getDefault(), "%.1fx", value));
                }
                break;
            }
            case 3:
            default: {
                View view = (View) target;
                view.animate().cancel();
                view.setAlpha(0f);
                view.setTranslationY(value);
                view.animate().alpha(1f).translationY(0f).setDuration(260L)
                        .setInterpolator(new DecelerateInterpolator()).start();
                break;
            }
        }
    }
}
