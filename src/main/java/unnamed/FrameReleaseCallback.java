package unnamed;

/** Told what happened to one queued frame. */
public interface FrameReleaseCallback {
    void onReleased(long releaseTimeNs);

    void onDropped();
}
