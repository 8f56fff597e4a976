package unnamed;

/** What the AI scan screen shows for the current frame: step, guidance, progress and counts. */
public class ScanStatus {
    public final String stepKey;
    public final String targetKey;
    public final String stepLabel;
    public final String guidance;
    public final int completedCount;
    public final int totalCount;
    public final boolean complete;
    public final boolean finished;
    public final int sideSegmentsCaptured;
    public final int sideSegmentsRequired;
    public final boolean progressActive;
    public final float captureProgress;
    public final int stableFrames;
    public final int requiredStableFrames;
    public final String detail;
    public final String state;

    public ScanStatus(String stepKey, String stepLabel, String guidance, int completedCount, int totalCount,
                      boolean complete, int sideSegmentsCaptured, int sideSegmentsRequired, boolean progressActive,
                      float captureProgress, int stableFrames, int requiredStableFrames, String detail, String state) {
        this.stepKey = stepKey;
        this.targetKey = stepKey;
        this.stepLabel = stepLabel;
        this.guidance = guidance == null ? "" : guidance;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
        this.complete = complete;
        this.finished = complete;
        this.sideSegmentsCaptured = sideSegmentsCaptured;
        this.sideSegmentsRequired = sideSegmentsRequired;
        this.progressActive = progressActive;
        this.captureProgress = captureProgress;
        this.stableFrames = stableFrames;
        this.requiredStableFrames = requiredStableFrames;
        this.detail = detail;
        this.state = state == null ? "" : state;
    }
}
