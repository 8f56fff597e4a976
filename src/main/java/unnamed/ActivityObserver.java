package unnamed;

import androidx.lifecycle.Observer;
import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

/**
 * Observes a screen's state holder, chosen by kind. Kind 4: the report preview redraws its unlock
 * and continue actions whenever the state changes.
 */
public final class ActivityObserver implements Observer<Object> {
    public final Object host;
    public final int kind;

    public ActivityObserver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ReportPreviewActivity activity = (ReportPreviewActivity) host;
        if (!activity.isFinishing()) {
            activity.updateActions();
        }
    }
}
