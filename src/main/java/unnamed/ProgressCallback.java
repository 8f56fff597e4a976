package unnamed;

/** Progress of a running media job: position, video size, volume, and a skipped item. */
public interface ProgressCallback {
    void onPositionUpdate(boolean complete, long position);

    void onVideoSizeChanged(int width, int height);

    void onVolumeChanged(float gain);

    void onSkipped();
}
