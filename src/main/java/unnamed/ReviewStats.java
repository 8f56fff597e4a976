package unnamed;

/** Usage counts that decide when to ask for a review. */
public final class ReviewStats {
    public final long firstLaunchMillis;
    public final int launchCount;
    public final int packageCount;
    public final long lastAttemptMillis;
    public final int attemptCount;
    public final int useDayCount;

    public ReviewStats(long firstLaunchMillis, int launchCount, int packageCount, long lastAttemptMillis,
            int attemptCount, int useDayCount) {
        this.firstLaunchMillis = firstLaunchMillis;
        this.launchCount = launchCount;
        this.packageCount = packageCount;
        this.lastAttemptMillis = lastAttemptMillis;
        this.attemptCount = attemptCount;
        this.useDayCount = useDayCount;
    }
}
