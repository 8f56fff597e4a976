package unnamed;

/** Zoom ratios of a camera at one moment. */
public final class ZoomStateSnapshot {
    private final float min;
    private final float max;
    private final float current;

    public ZoomStateSnapshot(float min, float max, float current) {
        this.min = min;
        this.max = max;
        this.current = current;
    }

    public float minZoomRatio() {
        return min;
    }

    public float maxZoomRatio() {
        return max;
    }

    public float zoomRatio() {
        return current;
    }
}
