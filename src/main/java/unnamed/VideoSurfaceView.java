/*
 * A GL surface view that draws decoder frames on demand. The constructor sets up an OpenGL ES 2
 * context that is kept across pause, attaches a BufferRenderer and picks render mode 0, which is
 * GLSurfaceView's when-dirty mode. Nothing is drawn until setOutputBuffer hands over a frame and
 * requests a render.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoSurfaceView extends GLSurfaceView implements DecoderOutputTarget {
    public static final int DEFAULT_MODE = 0;
    public final BufferRenderer renderer;

    public VideoSurfaceView(Context context) {
        super(context, null);
        this.renderer = new BufferRenderer(this);
        setPreserveEGLContextOnPause(true);
        // GLSurfaceView requires the client version to be set before setRenderer; calling it later
        // throws IllegalStateException.
        setEGLContextClientVersion(2);
        setRenderer(this.renderer);
        setRenderMode(0);
    }

    @Deprecated
    public DecoderOutputTarget getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(FrameBuffer outputBuffer) {
        BufferRenderer renderer = this.renderer;
        // A frame still waiting is replaced, as the next draw shows only the newest one.
        renderer.pendingBuffer.set(outputBuffer);
        renderer.surfaceView.requestRender();
    }
}
