package unnamed;

/** A timeline as seen by the playback session tracker. */
public abstract class PlaybackTimeline {
    /** Index of the period with uid {@code uid}, or -1. */
    public abstract int getIndexOfPeriod(Object uid);

    /** Fills {@code period} for {@code periodIndex}; with {@code setIds} its ids too. */
    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    /** Fills {@code window} for {@code windowIndex}. */
    public abstract PlaybackWindow getWindow(int windowIndex, PlaybackWindow window);
}
