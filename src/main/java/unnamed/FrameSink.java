package unnamed;

/** Consumes camera frames. */
public interface FrameSink {
    void onFrame(CameraFrame frame);
}
