package unnamed;

import android.graphics.RectF;

import java.util.Locale;

/**
 * Smooths YOLO detections across frames and tracks how steadily one vehicle is seen. The counters
 * are driven by the AI scan screen; snapshot publishes them as one StabilizedTarget.
 */
public final class YoloStabilizer {
    public DetectedTarget smoothedTarget;
    public RectF smoothedBounds;
    public RectF lastRawBounds;
    public float smoothedConfidence;
    public float alpha = 0.5f;
    public boolean locked;
    public int detectedFrames;
    public int lostFrames;
    public int stableFrames;
    public int persistenceFrames;
    public int selectedTargetId = -1;
    public float selectedScore;
    public int candidateCount;
    public float ambiguityScore;
    public String reason = "no_detection";
    public boolean ultraWideMode;

    public static float clamp01(float value) {
        if (Float.isNaN(value)) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, value));
    }

    public static String format(float value) {
        return String.format(Locale.US, "%.3f", value);
    }

    /** Moves the previous box towards the new one by alpha; without a previous box, the new one. */
    public static RectF smooth(RectF previous, RectF current, float alpha) {
        if (current == null) {
            return previous == null ? null : new RectF(previous);
        }
        if (previous == null) {
            return new RectF(current);
        }
        return new RectF(
                previous.left + (current.left - previous.left) * alpha,
                previous.top + (current.top - previous.top) * alpha,
                previous.right + (current.right - previous.right) * alpha,
                previous.bottom + (current.bottom - previous.bottom) * alpha);
    }

    /** The box in 0..1 frame coordinates; an empty rect when the frame size is unknown. */
    public static RectF normalize(RectF box, int frameWidth, int frameHeight) {
        if (box == null || frameWidth <= 0 || frameHeight <= 0) {
            return new RectF();
        }
        return new RectF(box.left / frameWidth, box.top / frameHeight, box.right / frameWidth, box.bottom / frameHeight);
    }

    /** True when the candidate continues the tracked target: same track id or boxes overlapping by 30%. */
    public final boolean matchesPrevious(DetectedTarget candidate) {
        DetectedTarget previous = smoothedTarget;
        if (previous == null || candidate == null) {
            return false;
        }
        if (previous.trackId == candidate.trackId && previous.trackId >= 0) {
            return true;
        }
        RectF a = previous.bounds;
        RectF b = candidate.bounds;
        float left = Math.max(a.left, b.left);
        float top = Math.max(a.top, b.top);
        float right = Math.min(a.right, b.right);
        float bottom = Math.min(a.bottom, b.bottom);
        float intersection = Math.max(0f, right - left) * Math.max(0f, bottom - top);
        float union = a.width() * a.height() + b.width() * b.height() - intersection;
        return union > 0f && intersection / union >= 0.3f;
    }

    /** Forgets the tracked box and confidence; the counters are reset by the caller. */
    public final void clearTarget() {
        smoothedTarget = null;
        smoothedBounds = null;
        lastRawBounds = null;
        smoothedConfidence = 0f;
    }

    public final StabilizedTarget snapshot() {
        return new StabilizedTarget(this);
    }
}
