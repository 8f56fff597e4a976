package unnamed;

/** A zoom setting as a ratio and its linear (0..1) position. */
public final class DefaultCameraInfo {
    public final Float zoomRatio;
    public final Float linearZoom;

    public DefaultCameraInfo(Float zoomRatio, Float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public String toString() {
        return "Zoom{ratio=" + zoomRatio + ", linear=" + linearZoom + "}";
    }
}
