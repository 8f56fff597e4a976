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
}
