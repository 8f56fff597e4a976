package unnamed;

/** A stream of samples of one track of a period. */
public interface PeriodSampleStream {
    boolean isReady();

    void maybeThrowError();

    /** Skips samples before {@code positionUs}; returns how many were skipped. */
    int skipData(long positionUs);
}
