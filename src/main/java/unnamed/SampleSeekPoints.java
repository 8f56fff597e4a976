package unnamed;

/** The seek points before and after a seek time; equal when the time is matched exactly. */
public final class SampleSeekPoints {
    public final TimedOffset first;
    public final TimedOffset second;

    public SampleSeekPoints(TimedOffset first, TimedOffset second) {
        this.first = first;
        this.second = second;
    }
}
