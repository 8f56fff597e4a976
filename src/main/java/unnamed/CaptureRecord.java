package unnamed;

/**
 * One AI scan capture: the step, the frame's quality numbers, the heading and side segment it was
 * taken at, and why it was accepted. Some fields are second names of others (quality and
 * qualityScore, capturedAt and timestampMillis, heading and relativeHeadingDegrees, segmentKey and
 * sideSegmentKey).
 */
public final class CaptureRecord {
    public final String stepKey;
    public final float quality;
    public final float qualityScore;
    public final long capturedAt;
    public final long timestampMillis;
    public final int frameIndex;
    public final String relativePath;
    public final float brightness;
    public final float sharpness;
    public final boolean duplicate;
    public final Float heading;
    public final Float relativeHeadingDegrees;
    public final int sideSegmentIndex;
    public final String segmentKey;
    public final String sideSegmentKey;
    public final boolean manualCapture;
    public final float photoQualityScore;
    public final boolean targetVisible;
    public final boolean captureReady;
    public final String guidanceReason;

    public CaptureRecord(String stepKey, float quality, long capturedAt, int frameIndex, String relativePath,
                         float brightness, float sharpness, boolean duplicate, Float heading, int sideSegmentIndex,
                         String segmentKey, boolean manualCapture, float photoQualityScore, boolean targetVisible,
                         boolean captureReady, String guidanceReason) {
        this.stepKey = stepKey;
        this.quality = quality;
        this.qualityScore = quality;
        this.capturedAt = capturedAt;
        this.timestampMillis = capturedAt;
        this.frameIndex = frameIndex;
        this.relativePath = relativePath;
        this.brightness = brightness;
        this.sharpness = sharpness;
        this.duplicate = duplicate;
        this.heading = heading;
        this.relativeHeadingDegrees = heading;
        this.sideSegmentIndex = sideSegmentIndex;
        this.segmentKey = segmentKey == null ? "" : segmentKey;
        this.sideSegmentKey = this.segmentKey;
        this.manualCapture = manualCapture;
        this.photoQualityScore = photoQualityScore;
        this.targetVisible = targetVisible;
        this.captureReady = captureReady;
        this.guidanceReason = guidanceReason == null ? "" : guidanceReason;
    }

    /** A copy of this record stored at the given session-relative path. */
    public final CaptureRecord withRelativePath(String path) {
        return new CaptureRecord(stepKey, quality, capturedAt, frameIndex, path, brightness, sharpness, duplicate,
                heading, sideSegmentIndex, segmentKey, manualCapture, photoQualityScore, targetVisible,
                captureReady, guidanceReason);
    }
}
