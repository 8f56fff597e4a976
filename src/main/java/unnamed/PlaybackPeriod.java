package unnamed;

/** A period of the playing timeline: its uid and window index. */
public final class PlaybackPeriod {
    public final Object uid;
    public final int windowIndex;

    public PlaybackPeriod(Object uid, int windowIndex) {
        this.uid = uid;
        this.windowIndex = windowIndex;
    }
}
