package unnamed;

import android.view.View;

/**
 * End action of a fade, chosen by kind: 2 hides the faded-out view (GONE) and restores its
 * alpha; other kinds make it invisible.
 */
public final class VisibilityEndAction implements Runnable {
    public final View view;
    public final int kind;

    public VisibilityEndAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.setVisibility(kind == 2 ? View.GONE : View.INVISIBLE);
        view.setAlpha(1f);
    }
}
