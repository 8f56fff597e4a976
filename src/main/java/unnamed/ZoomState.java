/*
 * Holds a camera zoom range and the current ratio, and derives a linear zoom from 0 to 1 whenever
 * setZoomRatio accepts a ratio; both values stay 0 until the first call.
 */
package unnamed;

public final class ZoomState implements ZoomInfo {
    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float zoomRatio;
    public float linearZoom;

    /**
     * Note the argument order: maximum first, then minimum.
     */
    public ZoomState(float maxZoomRatio, float minZoomRatio) {
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
    }

    @Override
    public final float getMaxZoomRatio() {
        return this.maxZoomRatio;
    }

    @Override
    public final float getZoomRatio() {
        return this.zoomRatio;
    }

    @Override
    public final float getLinearZoom() {
        return this.linearZoom;
    }

    @Override
    public final float getMinZoomRatio() {
        return this.minZoomRatio;
    }

    public final void setZoomRatio(float zoomRatio) {
        float maxZoomRatio = this.maxZoomRatio;
        float minZoomRatio = this.minZoomRatio;
        // Bounds are inclusive; anything outside them throws before either field changes.
        if (zoomRatio > maxZoomRatio || zoomRatio < minZoomRatio) {
            throw new IllegalArgumentException("Requested zoomRatio " + zoomRatio + " is not within " +
                    "valid range [" + minZoomRatio + " , " + maxZoomRatio + "]");
        }

        this.zoomRatio = zoomRatio;

        float zoomLevel;
        // Equal bounds give 0, and the endpoints are pinned to exactly 0 and 1 instead of going
        // through float division.
        if (maxZoomRatio == minZoomRatio) {
            zoomLevel = 0.0f;
        } else if (zoomRatio == maxZoomRatio) {
            zoomLevel = 1.0f;
        } else if (zoomRatio == minZoomRatio) {
            zoomLevel = 0.0f;
        } else {
            // Interpolates on reciprocals: with min 1, max 4 and ratio 2, (0.5 - 1) / (0.25 - 1)
            // gives about 0.667.
            float minInv = 1.0f / minZoomRatio;
            float currentInv = 1.0f / zoomRatio;
            zoomLevel = (currentInv - minInv) / ((1.0f / maxZoomRatio) - minInv);
        }

        this.linearZoom = zoomLevel;
    }
}
