package unnamed;

/** Something that loads media ahead of the playback position. */
public interface AheadLoader {
    /** Whether it is loading now. */
    boolean isLoading();

    /** Buffered position in µs, or Long.MIN_VALUE when fully buffered. */
    long getBufferedPositionUs();

    /** Asks it to continue loading; returns whether it made progress. */
    boolean continueLoading(ContinueLoadingInfo loadingInfo);

    /** Next load position in µs, or Long.MIN_VALUE when done. */
    long getNextLoadPositionUs();

    /** Lets it drop buffered media beyond what the position {@code positionUs} needs. */
    void reevaluateBuffer(long positionUs);
}
