package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A camera, seen through its CameraX CameraInfo, or one of the lens constants BACK and FRONT
 * that only name a lens direction (CameraSelector.LENS_FACING_BACK is 1, FRONT 0).
 */
public class LensFacing {
    public static final LensFacing BACK = new LensFacing(null, CameraSelector.LENS_FACING_BACK);
    public static final LensFacing FRONT = new LensFacing(null, CameraSelector.LENS_FACING_FRONT);

    public final CameraInfo info;
    private final int facing;

    public LensFacing(CameraInfo info, int facing) {
        this.info = info;
        this.facing = facing;
    }

    public LensFacing(CameraInfo info) {
        this(info, info.getLensFacing());
    }

    /** The Camera2 view of this camera when it has one, otherwise this object. */
    public LensFacing getImplementation() {
        if (info == null) {
            return this;
        }
        try {
            return new Camera2Info(info);
        } catch (RuntimeException e) {
            return this;
        }
    }

    public int getLensFacing() {
        return facing;
    }

    /** True for a real camera (not just a lens constant). */
    public boolean isAvailable() {
        return info != null;
    }

    /** The observable zoom state of this camera (same value as getZoomState). */
    public LiveData getLifecycle() {
        return getZoomState();
    }

    /** A snapshot of the current zoom state; the value is null before the camera opened. */
    public LiveData<ZoomState> getZoomState() {
        androidx.camera.core.ZoomState zoom = info == null ? null : info.getZoomState().getValue();
        if (zoom == null) {
            return new MutableLiveData<>();
        }
        ZoomState state = new ZoomState(zoom.getMaxZoomRatio(), zoom.getMinZoomRatio());
        state.setZoomRatio(zoom.getZoomRatio());
        return new MutableLiveData<>(state);
    }
}
