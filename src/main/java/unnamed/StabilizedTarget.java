package unnamed;

/** A consistent copy of the YOLO stabilizer's state, published once per analysed frame. */
public final class StabilizedTarget {
    public final DetectedTarget target;
    public final float smoothedConfidence;
    public final float alpha;
    public final boolean locked;
    public final int detectedFrames;
    public final int lostFrames;
    public final int stableFrames;
    public final int persistenceFrames;
    public final int selectedTargetId;
    public final float selectedScore;
    public final int candidateCount;
    public final float ambiguityScore;
    public final String reason;
    /** Locked, steady for two frames, not lost and confident enough to capture. */
    public final boolean captureReady;

    public StabilizedTarget(YoloStabilizer s) {
        this.target = s.smoothedTarget;
        this.smoothedConfidence = s.smoothedConfidence;
        this.alpha = s.alpha;
        this.locked = s.locked;
        this.detectedFrames = s.detectedFrames;
        this.lostFrames = s.lostFrames;
        this.stableFrames = s.stableFrames;
        this.persistenceFrames = s.persistenceFrames;
        this.selectedTargetId = s.selectedTargetId;
        this.selectedScore = s.selectedScore;
        this.candidateCount = s.candidateCount;
        this.ambiguityScore = s.ambiguityScore;
        this.reason = s.reason;
        this.captureReady = target != null && locked && lostFrames == 0 && stableFrames >= 2
                && smoothedConfidence >= 0.45f;
    }
}
