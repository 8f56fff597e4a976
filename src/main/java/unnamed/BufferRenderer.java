package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import java.util.concurrent.atomic.AtomicReference;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the latest decoded frame of a VideoSurfaceView. A new frame waits in
 * {@link #pendingBuffer} until the next draw takes it.
 */
public final class BufferRenderer implements GLSurfaceView.Renderer {
    public final VideoSurfaceView surfaceView;
    public final AtomicReference<FrameBuffer> pendingBuffer = new AtomicReference<>();
    /** The frame on screen. */
    public FrameBuffer renderedBuffer;
    public int width;
    public int height;

    public BufferRenderer(VideoSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        FrameBuffer next = pendingBuffer.getAndSet(null);
        if (next != null) {
            renderedBuffer = next;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
