package unnamed;

import android.view.View;

/**
 * Asks a view for a new insets pass once layout has run, chosen by kind. Kind 1 is posted on the
 * setup screen's bottom bar so its measured height is known when the insets are applied.
 */
public final class RequestInsetsRunnable implements Runnable {
    public final View view;
    public final int kind;

    public RequestInsetsRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewInsetsRequester.requestApplyInsets(view);
    }
}
