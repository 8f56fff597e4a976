package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.velretor.photoflowinspector.ui.intro.ValueIntroActivity;

/**
 * Insets of the value intro: the toolbar moves below the status bar and the scrolling content
 * ends above the navigation bar.
 */
public final class IntroInsetsListener implements OnApplyWindowInsetsListener {
    public final ValueIntroActivity activity;

    public IntroInsetsListener(ValueIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View toolbar = activity.toolbar;
        toolbar.setPadding(toolbar.getPaddingLeft(), bars.top, toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
