package unnamed;

/** Callbacks of a media period. */
public interface MediaPeriodCallback {
    /** The loader asks to continue loading. */
    void onContinueLoadingRequested(AheadLoader loader);

    /** The period is prepared. */
    void onPrepared(PreparableMediaPeriod period);
}
