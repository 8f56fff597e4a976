package unnamed;

import android.view.View;

import com.velretor.photoflowinspector.ui.autoscan.AutoScanCaptureActivity;

/** Layout listeners of the AI scan screen. Kind 0 records the preview size and refits overlays. */
public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final AutoScanCaptureActivity activity;

    public PreviewLayoutListener(int kind, AutoScanCaptureActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (width == oldRight - oldLeft && height == oldBottom - oldTop) {
            return;
        }
        activity.previewWidthPx = width;
        activity.previewHeightPx = height;
        if (activity.yoloDebugOverlay != null && activity.previewView != null) {
            activity.yoloDebugOverlay.setPreviewViewBounds(activity.previewView);
        }
        if (activity.framingGuideView != null) {
            activity.framingGuideView.invalidate();
        }
    }
}
