package unnamed;

/** A value active from {@link #startTime} for {@link #duration} (µs); endTime is their sum. */
public final class SegmentEntry {
    public final Object value;
    public final long startTime;
    public final long duration;
    public final long endTime;

    public SegmentEntry(Object value, long startTime, long duration) {
        this.value = value;
        this.startTime = startTime;
        this.duration = duration;
        this.endTime = duration == -9223372036854775807L ? Long.MAX_VALUE : startTime + duration;
    }
}
