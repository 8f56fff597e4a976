package unnamed;

import java.util.Collections;
import java.util.List;

/** A camera known by its id (one id, or several for a logical multi-camera) and its metadata. */
public final class CameraIdentifier {
    public final List<String> cameraIds;
    public final Object metadata;

    public CameraIdentifier(List<String> cameraIds, Object metadata) {
        this.cameraIds = Collections.unmodifiableList(cameraIds);
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        return "CameraIdentifier" + cameraIds;
    }
}
