package unnamed;

import android.graphics.RectF;

/**
 * A detected vehicle: its box in source pixels, the same box in model coordinates (or, after
 * smoothing, normalized), confidence, frame geometry and the model input used. sourceBox,
 * rawModelBox, sourceWidth and sourceHeight are second names of bounds, normalizedBounds,
 * frameWidth and frameHeight.
 */
public final class DetectedTarget extends DetectedObject {
    public final RectF bounds;
    public final RectF normalizedBounds;
    public final RectF sourceBox;
    public final RectF rawModelBox;
    public final float confidence;
    public final int frameWidth;
    public final int frameHeight;
    public final int sourceWidth;
    public final int sourceHeight;
    public final int rotationDegrees;
    public final int detectionsOverThreshold;
    public final long timestampMs;
    public final ModelInput modelInput;
    public final int trackId;
    public final String className;

    public DetectedTarget(RectF bounds, RectF normalizedBounds, float confidence, int frameWidth, int frameHeight,
                          int rotationDegrees, int detectionsOverThreshold, long timestampMs, ModelInput modelInput,
                          int trackId, int classId, String className) {
        super(classId);
        this.bounds = bounds;
        this.normalizedBounds = normalizedBounds;
        this.sourceBox = bounds;
        this.rawModelBox = normalizedBounds;
        this.confidence = confidence;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.sourceWidth = frameWidth;
        this.sourceHeight = frameHeight;
        this.rotationDegrees = rotationDegrees;
        this.detectionsOverThreshold = detectionsOverThreshold;
        this.timestampMs = timestampMs;
        this.modelInput = modelInput;
        this.trackId = trackId;
        this.className = className;
    }
}
