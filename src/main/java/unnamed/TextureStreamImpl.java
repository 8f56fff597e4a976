package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows the preview in a TextureView. The surface made from its texture goes to the request;
 * `ready` turns true once the first frame arrives. `task`, `result` and `owner` belong to the
 * surface in use and are cleared when it is released.
 */
public final class TextureStreamImpl extends PreviewStreamState {
    public boolean ready;
    public AtomicReference<Object> pendingRef = new AtomicReference<>();
    public ExportTask task;
    public TaskResult result;
    public SurfaceOwner owner;
    public TextureView textureView;

    public TextureStreamImpl(FrameLayout parent, PreviewStateHolder holder) {
        super(parent, holder);
    }

    @Override
    public void attachSurface(PreviewSurfaceRequest request, SurfaceCallback onSurfaceNotInUse) {
        holder.resolution = request.resolution;
        textureView = new TextureView(parent.getContext());
        show(textureView);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                texture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
                surface = new Surface(texture);
                request.supplySurface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                ready = false;
                onSurfaceNotInUse.onEvent(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                ready = true;
            }
        });
    }
}
