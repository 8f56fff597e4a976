package unnamed;

/** A timeline of one or more windows, queried for window details. */
public abstract class TrackGroup {
    public abstract int getWindowCount();

    /** Fills {@code window} for {@code windowIndex}, projecting the default position ahead. */
    public abstract Timeline getWindow(int windowIndex, Timeline window, long defaultPositionProjectionUs);

    public final Timeline getWindow(int windowIndex, Timeline window) {
        return getWindow(windowIndex, window, 0);
    }
}
