package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;

/** A bound camera's info; delegate.zoomState().current() is its latest zoom reading or null. */
public final class CameraInfoAdapter {
    public final Info delegate;

    public CameraInfoAdapter(CameraInfo info) {
        this.delegate = new Info(info);
    }

    public static final class Info {
        private final CameraInfo info;

        Info(CameraInfo info) {
            this.info = info;
        }

        public ZoomStream zoomState() {
            return new ZoomStream(info);
        }
    }

    /** The camera's zoom as it changes. */
    public static final class ZoomStream {
        private final CameraInfo info;

        ZoomStream(CameraInfo info) {
            this.info = info;
        }

        public ZoomValue current() {
            ZoomState state = info.getZoomState().getValue();
            return state == null ? null : new ZoomValue(state);
        }
    }
}
