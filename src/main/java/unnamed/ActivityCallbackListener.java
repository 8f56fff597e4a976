package unnamed;

import android.app.Activity;
import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.export.ExportResultActivity;

/**
 * The export screen's window insets and export progress. Insets pad the app bar by the status
 * bar and the bottom actions by the navigation bar. report(percent, message) is the export's
 * progress sink: it may be called from any thread and updates the screen on its UI thread.
 */
public final class ActivityCallbackListener implements OnApplyWindowInsetsListener, ProgressReporter {
    public final Activity activity;

    public ActivityCallbackListener(ExportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ExportResultActivity screen = (ExportResultActivity) activity;
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (screen.appBar != null) {
            screen.appBar.setPadding(bars.left, bars.top, bars.right, 0);
        }
        if (screen.bottomActions != null) {
            View b = screen.bottomActions;
            b.setPadding(b.getPaddingLeft(), b.getPaddingTop(), b.getPaddingRight(), bars.bottom + Math.round(16 * b.getResources().getDisplayMetrics().density));
        }
        return insets;
    }

    /** Shows progress 0 to 100 with the exporter's stage message. */
    public void report(int percent, String message) {
        ExportResultActivity screen = (ExportResultActivity) activity;
        screen.runOnUiThread(() -> {
            if (!screen.isFinishing()) {
                screen.showProgress(Math.max(0, Math.min(100, percent)), screen.getString(R.string.export_preparing_data), message);
            }
        });
    }
}
