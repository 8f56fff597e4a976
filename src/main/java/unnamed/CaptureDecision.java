package unnamed;

/** Whether the current frame may be captured automatically, and the progress towards it. */
public final class CaptureDecision {
    public final boolean ready;
    public final String reason;
    public final String debugStatus;
    public final boolean progressActive;
    public final float progress;
    public final int stableFrames;
    public final int requiredStableFrames;

    public CaptureDecision(boolean ready, String reason, String debugStatus, boolean progressActive,
                           float progress, int stableFrames, int requiredStableFrames) {
        this.ready = ready;
        this.reason = reason;
        this.debugStatus = debugStatus;
        this.progressActive = progressActive;
        this.progress = progress;
        this.stableFrames = stableFrames;
        this.requiredStableFrames = requiredStableFrames;
    }
}
