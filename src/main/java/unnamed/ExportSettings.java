package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A two-input surface processor: the primary and secondary camera streams arrive as textures,
 * are drawn by the renderer into the registered output surfaces, and new secondary frames drive
 * the drawing. target applies capture configurations; active tells whether processing runs.
 */
public final class ExportSettings implements SurfaceTexture.OnFrameAvailableListener {
    public final DualTextureRenderer renderer;
    public final Executor executor;
    public final Handler callbackHandler;
    public final RecorderHolder.ConfigApplier target;
    public volatile boolean active = true;
    public int inputSurfaceCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
    public final Map<Object, Surface> outputSurfaces = new LinkedHashMap<>();
    private final float[] textureMatrix = new float[16];

    public ExportSettings(DualTextureRenderer renderer, Executor executor, Handler callbackHandler,
                          RecorderHolder.ConfigApplier target) {
        this.renderer = renderer;
        this.executor = executor;
        this.callbackHandler = callbackHandler;
        this.target = target;
    }

    /**
     * Latches the newest image of both input textures when the secondary stream has a frame, and
     * draws the primary one into the output surfaces.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!active || primaryTexture == null || secondaryTexture == null) {
            return;
        }
        primaryTexture.updateTexImage();
        secondaryTexture.updateTexImage();
        primaryTexture.getTransformMatrix(textureMatrix);
        renderer.drawFrame(renderer.primaryTextureName, textureMatrix);
    }
}
