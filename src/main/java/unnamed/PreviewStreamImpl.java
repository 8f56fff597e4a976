package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Shows the preview in a SurfaceView: once its surface exists at the requested size, it is given
 * to the request; when it is destroyed, the callback is told.
 */
public final class PreviewStreamImpl extends PreviewStreamState {
    public SurfaceView surfaceView;

    public PreviewStreamImpl(FrameLayout parent, PreviewStateHolder holder) {
        super(parent, holder);
    }

    @Override
    public void attachSurface(PreviewSurfaceRequest request, SurfaceCallback onSurfaceNotInUse) {
        holder.resolution = request.resolution;
        surfaceView = new SurfaceView(parent.getContext());
        show(surfaceView);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFixedSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder created) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder changed, int format, int width, int height) {
                if (width == request.resolution.getWidth() && height == request.resolution.getHeight()) {
                    request.supplySurface(changed.getSurface());
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder destroyed) {
                onSurfaceNotInUse.onEvent(null);
            }
        });
    }
}
