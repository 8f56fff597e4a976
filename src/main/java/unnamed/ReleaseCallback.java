package unnamed;

/** Told when a released resource (such as an audio track) is gone. */
public interface ReleaseCallback {
    void onReleased();
}
