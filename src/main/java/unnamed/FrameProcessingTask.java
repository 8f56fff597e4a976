package unnamed;

/** A task run on the video frame processing thread. */
public interface FrameProcessingTask {
    void run();
}
