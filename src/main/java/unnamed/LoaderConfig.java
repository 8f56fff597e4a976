package unnamed;

/** Export settings a loader reads: which tracks to drop. */
public final class LoaderConfig {
    public final boolean removeAudio;
    public final boolean removeVideo;

    public LoaderConfig(boolean removeAudio, boolean removeVideo) {
        this.removeAudio = removeAudio;
        this.removeVideo = removeVideo;
    }
}
