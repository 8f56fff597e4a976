package unnamed;

/** The video use case: a CameraX VideoCapture over the recorder named in its config. */
public final class VideoCapture {
    public static final VideoCaptureDefaults DEFAULTS = new VideoCaptureDefaults();

    public final VideoCaptureConfig config;
    public final androidx.camera.video.VideoCapture<androidx.camera.video.Recorder> delegate;

    public VideoCapture(VideoCaptureConfig config) {
        this.config = config;
        this.delegate = androidx.camera.video.VideoCapture.withOutput(config.getVideoOutput().recorder);
    }

    public final void setTargetRotation(int rotation) {
        delegate.setTargetRotation(rotation);
    }

    /** The recorder that records this use case's frames. */
    public final Object getOutputSettings() {
        return config.getVideoOutput();
    }
}
