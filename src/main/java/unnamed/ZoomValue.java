package unnamed;

import androidx.camera.core.ZoomState;

/** One reading of a camera's zoom. */
public final class ZoomValue {
    public final ZoomState state;

    public ZoomValue(ZoomState state) {
        this.state = state;
    }

    public final float ratio() {
        return state.getZoomRatio();
    }
}
