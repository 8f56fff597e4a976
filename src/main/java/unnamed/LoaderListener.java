package unnamed;

/** Hears what a media loader finds and whether it fails. */
public interface LoaderListener {
    void onDurationUs(long durationUs);

    void onTrackCount(int trackCount);

    void onError(Exception error);
}
