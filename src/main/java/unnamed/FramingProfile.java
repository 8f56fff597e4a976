package unnamed;

import android.graphics.RectF;

/** Framing state of the coordinator plus the geometry helpers of the framing checks. */
public final class FramingProfile extends FramingState {
    /** A separate ultrawide camera is in use (guide profile 3). */
    public volatile boolean ultraWide;

    public static float clamp01(float value) {
        if (Float.isNaN(value)) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value));
    }

    /**
     * For a side view, how much of the front (left) or rear (right) half of the frame the
     * vehicle's normalized bounds cover, 0..1.
     */
    public static float sideCoverage(RectF bounds, boolean front) {
        if (bounds == null) {
            return 0f;
        }
        float start = front ? 0f : 0.5f;
        float end = start + 0.5f;
        float covered = Math.min(end, bounds.right) - Math.max(start, bounds.left);
        return clamp01(covered / 0.5f);
    }
}
