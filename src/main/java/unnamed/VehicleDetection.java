package unnamed;

/** The stabilized YOLO view of the vehicle, as the coordinator's framing checks read it. */
public final class VehicleDetection {
    public final DetectedObject detectedObject;
    public final float confidence;
    public final boolean locked;
    public final boolean stable;
    public final int persistence;
    public final float stability;
    public final int targetId;
    public final float targetScore;
    public final int vehicleCount;
    public final float ambiguity;

    public VehicleDetection(StabilizedTarget target) {
        this.detectedObject = target.target;
        this.confidence = target.smoothedConfidence;
        this.locked = target.locked;
        this.stable = target.captureReady;
        this.persistence = target.persistenceFrames;
        this.stability = target.stableFrames;
        this.targetId = target.selectedTargetId;
        this.targetScore = target.selectedScore;
        this.vehicleCount = target.candidateCount;
        this.ambiguity = target.ambiguityScore;
    }
}
