package unnamed;

import android.view.View;
import com.velretor.photoflowinspector.ui.preview.ZoomableImageView;

/** Layout-dependent work posted to a view, chosen by kind. Kind 29 fits a zoomable image back to its view. */
public final class ViewTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewTask(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (view instanceof ZoomableImageView) {
            ((ZoomableImageView) view).fitImageToView();
        } else {
            view.requestLayout();
        }
    }
}
