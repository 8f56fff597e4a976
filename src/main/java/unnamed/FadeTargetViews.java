package unnamed;

import android.view.View;

/** The views that fade together: header, body, footer and an overlay; any may be null. */
public final class FadeTargetViews {
    public final View headerView;
    public final View bodyView;
    public final View footerView;
    public final View overlayView;

    public FadeTargetViews(View headerView, View bodyView, View footerView, View overlayView) {
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.overlayView = overlayView;
    }

    /**
     * A staged reveal at progress 0..1: header, body and footer fade in one after the other, each
     * over its own third of the progress, while the overlay fades in over the whole range.
     */
    public void applyProgress(float progress) {
        float p = Math.max(0f, Math.min(1f, progress));
        View[] staged = {headerView, bodyView, footerView};
        for (int i = 0; i < staged.length; i++) {
            if (staged[i] != null) {
                staged[i].setAlpha(Math.max(0f, Math.min(1f, p * 3f - i)));
            }
        }
        if (overlayView != null) {
            overlayView.setAlpha(p);
        }
    }
}
