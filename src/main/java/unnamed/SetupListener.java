package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.velretor.photoflowinspector.ui.setup.InspectionSetupActivity;
import com.velretor.photoflowinspector.ui.setup.TemplateChooserActivity;

/**
 * The setup screen's window insets and toolbar menu. Insets pad the app bar by the status bar and
 * the bottom bar by the navigation bar, and the scroll content by the bottom bar's height. Menu
 * item 1001 opens the template chooser in guided-setup mode.
 */
public final class SetupListener implements OnApplyWindowInsetsListener, Toolbar.OnMenuItemClickListener {
    public final InspectionSetupActivity activity;

    public SetupListener(InspectionSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (activity.appBar != null) {
            activity.appBar.setPadding(bars.left, bars.top, bars.right, 0);
        }
        if (activity.bottomBar != null) {
            View bar = activity.bottomBar;
            bar.setPadding(bars.left, bar.getPaddingTop(), bars.right, bars.bottom);
            if (activity.scrollView != null) {
                View scroll = activity.scrollView;
                scroll.setPadding(scroll.getPaddingLeft(), scroll.getPaddingTop(), scroll.getPaddingRight(), bar.getHeight());
            }
        }
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != 1001) {
            return false;
        }
        Intent intent = new Intent(activity, TemplateChooserActivity.class);
        intent.putExtra("extra_flow_mode", "flow_guided_setup");
        activity.startActivity(intent);
        return true;
    }
}
