package unnamed;

import android.view.View;

/** Hosts a zoomable page view: its zoom state and the zoom currently applied to the view. */
public final class PageViewHost {
    /** The zoom model of the page. */
    public static final class Zoom {
        public final PageState state = new PageState();
    }

    public final View view;
    public final Zoom zoom = new Zoom();
    public float currentZoom = 1f;

    public PageViewHost(View view) {
        this.view = view;
    }

    /** Scales the page view by the zoom factor (at least 1). */
    public void applyZoom(float factor) {
        currentZoom = Math.max(1f, factor);
        view.setScaleX(currentZoom);
        view.setScaleY(currentZoom);
    }
}
