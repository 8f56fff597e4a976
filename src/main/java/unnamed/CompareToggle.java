package unnamed;

import android.view.View;
import androidx.core.widget.NestedScrollView;

/**
 * The paywall's "more" button: shows or hides the advanced comparison rows and, when they open,
 * scrolls them into view.
 */
public final class CompareToggle implements Runnable {
    public final View advancedRow;
    public final NestedScrollView scroll;

    public CompareToggle(View advancedRow, NestedScrollView scroll) {
        this.advancedRow = advancedRow;
        this.scroll = scroll;
    }

    @Override
    public void run() {
        boolean open = advancedRow.getVisibility() != View.VISIBLE;
        advancedRow.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            scroll.post(() -> scroll.smoothScrollTo(0, advancedRow.getTop()));
        }
    }
}
