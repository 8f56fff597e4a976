package unnamed;

/** A media source that a wrapping source delegates to. */
public interface ChildSource {
    MediaPeriod createPeriod(MediaPeriodInfo id, DecoderFactory2 allocator, long startPositionUs);

    void releasePeriod(MediaPeriod period);

    /** Throws the error that stopped the source from refreshing, if any. */
    void maybeThrowSourceInfoRefreshError();
}
