package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.velretor.photoflowinspector.ui.review.SessionReviewActivity;

/**
 * Window insets of the session review (kind 20): the toolbar is pushed below the status bar, the
 * bottom actions above the navigation bar, and the scroll content keeps clear of the bottom
 * actions once they are laid out. The original paddings are kept so repeated passes do not add up.
 */
public final class ReviewAction implements OnApplyWindowInsetsListener {
    public final SessionReviewActivity activity;
    public final int kind;
    public final View scrollView;
    private final int scrollBottom;
    private final int barLeft;
    private final int barRight;
    private final int barBottom;

    public ReviewAction(SessionReviewActivity activity, int kind, View scrollView) {
        this.activity = activity;
        this.kind = kind;
        this.scrollView = scrollView;
        this.scrollBottom = scrollView != null ? scrollView.getPaddingBottom() : 0;
        View bar = activity.bottomActionsContainer != null ? activity.bottomActionsContainer : activity.bottomActions;
        barLeft = bar != null ? bar.getPaddingLeft() : 0;
        barRight = bar != null ? bar.getPaddingRight() : 0;
        barBottom = bar != null ? bar.getPaddingBottom() : 0;
        if (bar != null && scrollView != null) {
            bar.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                            scrollView.getPaddingRight(), scrollBottom + v.getHeight()));
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (activity.toolbar != null) {
            View t = activity.toolbar;
            t.setPadding(t.getPaddingLeft(), bars.top, t.getPaddingRight(), t.getPaddingBottom());
        }
        View bottom = activity.bottomActionsContainer != null ? activity.bottomActionsContainer : activity.bottomActions;
        if (bottom != null) {
            bottom.setPadding(barLeft + bars.left, bottom.getPaddingTop(), barRight + bars.right, barBottom + bars.bottom);
        }
        return insets;
    }
}
