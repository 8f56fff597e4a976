package unnamed;

/** Callbacks of a media period. */
public interface MediaPeriodCallback {
    /** The loader asks to continue loading. */
    void b(AheadLoader loader);

    /** The period is prepared. */
    void d(PreparableMediaPeriod period);
}
