package unnamed;

import android.util.Log;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;

/**
 * Told how a background task ended, chosen by kind. Kind 2 with an export screen shows the
 * export's outcome or failure there; without a screen the outcome is only logged.
 */
public final class TaskCallback implements LifecycleCallback {
    public final int kind;
    public final ExportResultActivity activity;

    public TaskCallback(int kind) {
        this(kind, null);
    }

    public TaskCallback(int kind, ExportResultActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        if (activity == null) {
            Log.d("TaskCallback", "Task " + kind + " finished: " + result);
            return;
        }
        new ProofCameraDispatcher2(2, activity).handleResult(result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (activity == null) {
            Log.w("TaskCallback", "Task " + kind + " failed", throwable);
            return;
        }
        activity.activeCancelToken = null;
        activity.showFailure(throwable);
    }
}
