package unnamed;

/**
 * A running video recording. close() stops it; the recorder then finalizes the file and reports
 * through its listener.
 */
public final class Recording implements AutoCloseable {
    private final androidx.camera.video.Recording active;

    public Recording(androidx.camera.video.Recording active) {
        this.active = active;
    }

    @Override
    public void close() {
        active.close();
    }
}
