package unnamed;

/**
 * A window of a timeline, filled in by {@link TrackGroup#getWindow}: its default start position
 * inside the first period, its duration and whether it can be seeked.
 * <p>
 * The same type also serves as a time-ordered set of active values (cues): the base keeps none;
 * subclasses such as SegmentTimeline store them.
 */
public class Timeline {
    public long positionInFirstPeriodUs;
    public long defaultPositionUs;
    public long durationUs = -9223372036854775807L;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isPlaceholder;

    /** Fills in the window values and returns this window. */
    public Timeline set(long positionInFirstPeriodUs, long defaultPositionUs, long durationUs,
            boolean isSeekable, boolean isDynamic) {
        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.defaultPositionUs = defaultPositionUs;
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        return this;
    }

    /** The values active at {@code time}; none in the base. */
    public ConfigValue getActiveAt(long time) {
        return RegularImmutableList.EMPTY;
    }

    /** The next time the active values change, or Long.MIN_VALUE when they never do. */
    public long nextTransition(long time) {
        return Long.MIN_VALUE;
    }

    /** Adds a value for a time span; returns whether the active values changed. A window keeps none. */
    public boolean add(SegmentEntry segment, long currentStartTime) {
        return false;
    }

    public void clear() {
    }

    /** The start of the last change at or before {@code time}, or Long.MIN_VALUE. */
    public long getLastReached(long time) {
        return Long.MIN_VALUE;
    }

    /** Drops values that ended before {@code time}. */
    public void removeBefore(long time) {
    }
}
