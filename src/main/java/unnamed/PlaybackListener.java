/*
 * Playback event callbacks; only onReleased and onTimelineChanged must be implemented, and the
 * rest default to doing nothing.
 */
package unnamed;

public interface PlaybackListener {
    default void onPositionUpdate(boolean isPlaying, long position) {}
    void onReleased();
    default void onSkipped() {}
    void onTimelineChanged(UploadRequest request);
    default void onVideoSizeChanged(int width, int height) {}
    default void onVolumeChanged(float volume) {}
}
