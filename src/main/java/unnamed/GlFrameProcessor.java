package unnamed;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A single-input surface processor: each new camera frame is latched and drawn into every
 * registered output surface; pending snapshot requests then get a JPEG of that frame.
 */
public final class GlFrameProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final GlExecutor executor;
    public final Handler callbackHandler;
    public final Map<OutputSurfaceRequest, Surface> outputSurfaces = new LinkedHashMap<>();
    public final List<SnapshotRequest> pendingSnapshots = new ArrayList<>();
    public int inputSurfaceCount;
    private final float[] textureMatrix = new float[16];

    public GlFrameProcessor(GlRenderer renderer, GlExecutor executor, Handler callbackHandler) {
        this.renderer = renderer;
        this.executor = executor;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(textureMatrix);
        if (outputSurfaces.isEmpty()) {
            return;
        }
        renderer.drawFrame(renderer.textureName, textureMatrix);
        if (pendingSnapshots.isEmpty()) {
            return;
        }
        // The last output drawn is still current, so its pixels are the frame just rendered.
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
        int width = viewport[2];
        int height = viewport[3];
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        // GL rows run bottom-up, so the image is flipped to read top-down.
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        for (SnapshotRequest request : pendingSnapshots) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            upright.compress(Bitmap.CompressFormat.JPEG, request.jpegQuality, jpeg);
            request.callback.accept(jpeg.toByteArray());
        }
        pendingSnapshots.clear();
        bitmap.recycle();
        upright.recycle();
    }
}
