package unnamed;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders the candidate cameras so the one with the widest zoom-out (lowest minimum zoom ratio)
 * comes first; CameraX binds the first camera the filters leave.
 */
public final class PreferredCameraFilter implements CameraFilter {
    @Override
    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        ArrayList<CameraInfo> sorted = new ArrayList<>(cameraInfos);
        sorted.sort((a, b) -> Float.compare(minZoom(a), minZoom(b)));
        return sorted;
    }

    private static float minZoom(CameraInfo info) {
        androidx.camera.core.ZoomState zoom = info.getZoomState().getValue();
        return zoom == null ? 1f : zoom.getMinZoomRatio();
    }
}
