package unnamed;

/**
 * The coordinator's per-frame status for the screen. The total is the number of walk-around
 * steps; the photo count is kept beside it.
 */
public final class ScanUiState extends ScanStatus {
    public final int photoCount;

    public ScanUiState(String stepKey, String stepTitle, String guidance, int capturedSteps, int photoCount,
                       boolean complete, int capturedSegments, int requiredSegments, boolean progressActive,
                       float progress, int stableFrames, int requiredStableFrames, String debugStatus,
                       String overlay) {
        super(stepKey, stepTitle, guidance, capturedSteps, SideSteps.steps.size(), complete, capturedSegments,
                requiredSegments, progressActive, progress, stableFrames, requiredStableFrames, debugStatus, overlay);
        this.photoCount = photoCount;
    }
}
