package unnamed;

/** Adds up foreground engagement time between activity changes. */
public final class EngagementTracker {
    public final WorkerComponent owner;
    public long lastUpdateMs;
    public long engagedMs;

    public EngagementTracker(WorkerComponent owner) {
        this.owner = owner;
    }

    /**
     * Adds the time since the last update; returns whether an engagement was recorded (always
     * when forced, else when at least a second passed or the app is leaving).
     */
    public boolean recordEngagement(long nowMs, boolean force, boolean leaving) {
        long delta = lastUpdateMs == 0 ? 0 : nowMs - lastUpdateMs;
        lastUpdateMs = nowMs;
        if (!force && delta < 1000 && !leaving) {
            return false;
        }
        engagedMs += Math.max(delta, 0);
        return true;
    }
}
