package unnamed;

/** How well the detected vehicle is framed for the current step, with the thresholds used. */
public final class PhotoGuidance {
    public final boolean vehicleDetected;
    public final boolean captureReady;
    public final float photoScore;
    public final float coverageScore;
    public final float guideOverlap;
    public final boolean wideGoodEnough;
    public final float confidence;
    public final boolean targetLocked;
    public final boolean targetStable;
    public final float bboxArea;
    public final float centerScore;
    public final float centerThreshold;
    public final float overlapThreshold;
    public final float minArea;
    public final float minPhotoScore;
    public final float minCoverageScore;
    public final boolean edgeClipping;
    public final String blockerReason;

    public PhotoGuidance(boolean vehicleDetected, boolean captureReady, float photoScore, float coverageScore,
                         float guideOverlap, boolean wideGoodEnough, float confidence, boolean targetLocked,
                         boolean targetStable, float bboxArea, float centerScore, float centerThreshold,
                         float overlapThreshold, float minArea, float minPhotoScore, float minCoverageScore,
                         boolean edgeClipping, String blockerReason) {
        this.vehicleDetected = vehicleDetected;
        this.captureReady = captureReady;
        this.photoScore = photoScore;
        this.coverageScore = coverageScore;
        this.guideOverlap = guideOverlap;
        this.wideGoodEnough = wideGoodEnough;
        this.confidence = confidence;
        this.targetLocked = targetLocked;
        this.targetStable = targetStable;
        this.bboxArea = bboxArea;
        this.centerScore = centerScore;
        this.centerThreshold = centerThreshold;
        this.overlapThreshold = overlapThreshold;
        this.minArea = minArea;
        this.minPhotoScore = minPhotoScore;
        this.minCoverageScore = minCoverageScore;
        this.edgeClipping = edgeClipping;
        this.blockerReason = blockerReason;
    }
}
