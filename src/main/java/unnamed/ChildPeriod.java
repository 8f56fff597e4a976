package unnamed;

/**
 * A timeline clipped to [start, end) of the single window of its child timeline (positions are
 * relative to the window's default position; end Long.MIN_VALUE is the window end).
 */
public final class ChildPeriod extends TrackGroup {
    public final TrackGroup timeline;
    public final long startUs;
    public final long endUs;
    public final long durationUs;

    /** Throws ClippingException if the child has several windows or the bounds do not fit. */
    public ChildPeriod(TrackGroup timeline, long startUs, long endUs) {
        if (timeline.getWindowCount() != 1) {
            throw new ClippingException("Invalid period count: " + timeline.getWindowCount());
        }
        Timeline window = timeline.getWindow(0, new Timeline(), 0);
        long start = Math.max(0, startUs);
        if (!window.isPlaceholder && start != 0 && !window.isSeekable) {
            throw new ClippingException("Not seekable to start");
        }
        long end = endUs == Long.MIN_VALUE ? window.durationUs
                : window.durationUs == -9223372036854775807L ? endUs : Math.min(endUs, window.durationUs);
        if (end != -9223372036854775807L && start > end) {
            throw new ClippingException("Start exceeds end");
        }
        this.timeline = timeline;
        this.startUs = start;
        this.endUs = end;
        this.durationUs = end == -9223372036854775807L ? -9223372036854775807L : end - start;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Timeline getWindow(int windowIndex, Timeline window, long defaultPositionProjectionUs) {
        timeline.getWindow(0, window, 0);
        long position = Math.max(window.defaultPositionUs, startUs) - startUs;
        if (endUs != -9223372036854775807L) {
            position = Math.min(position, endUs - startUs);
        }
        return window.set(window.positionInFirstPeriodUs + startUs, position, durationUs,
                window.isSeekable, window.isDynamic);
    }
}
