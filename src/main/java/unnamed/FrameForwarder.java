package unnamed;

/** Passes camera frames on to their consumer. */
public interface FrameForwarder {
    void forward(CameraFrame frame);
}
