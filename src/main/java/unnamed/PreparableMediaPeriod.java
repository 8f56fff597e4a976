package unnamed;

/** A period of media: prepared, given track selections, read, seeked. */
public interface PreparableMediaPeriod extends AheadLoader {
    /** Applies a discontinuity position; Long.MIN_VALUE passes through. */
    long setEndPositionUs(long positionUs);

    /** Selects tracks; returns the position actually used. */
    long selectTracks(TrackSelectionDefinition[] selections, boolean[] mayRetainStreamFlags, PeriodSampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    /** Throws an error that stopped preparation, if any. */
    void maybeThrowPrepareError();

    /** Reads a pending discontinuity, or -9223372036854775807 if none. */
    long readDiscontinuity();

    /** Adjusts a seek position for the seek parameters. */
    long getAdjustedSeekPositionUs(long positionUs, SeekTolerance seekParameters);

    /** Prepares the period, reporting to {@code callback}. */
    void prepare(MediaPeriodCallback callback, long positionUs);

    /** The track groups of the period. */
    PeriodTrackGroups getTrackGroups();

    /** Throws a pending loading error, if any. */
    void o();

    /** Seeks to {@code positionUs}; returns the position reached. */
    long seekToUs(long positionUs);

    /** Discards buffered media before {@code positionUs}. */
    void discardBuffer(long positionUs);
}
