package unnamed;

/** Hears an asset loader's progress: its duration, tracks, and errors. */
public interface AssetLoaderListener {
    void onDurationUs(long durationUs);

    void onError(Throwable error);
}
