package unnamed;

/** The inputs of one auto-capture readiness decision of the AI scan screen. */
public final class GuideSnapshot {
    public final String blockerReason;
    public final boolean vehicleDetected;
    public final boolean stableVehicle;
    public final boolean validStableBlocker;
    public final boolean userReady;
    public final float captureProgress;

    public GuideSnapshot(String blockerReason, boolean vehicleDetected, boolean stableVehicle,
                         boolean validStableBlocker, boolean userReady, float captureProgress) {
        this.blockerReason = blockerReason;
        this.vehicleDetected = vehicleDetected;
        this.stableVehicle = stableVehicle;
        this.validStableBlocker = validStableBlocker;
        this.userReady = userReady;
        this.captureProgress = captureProgress;
    }
}
