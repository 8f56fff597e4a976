package unnamed;

/** Encoder settings of a recording: capture frame rate (for time-lapse), encode frame rate and bit rate. */
public final class VideoEncoderSettings {
    public final int captureFrameRate;
    public final int encodeFrameRate;
    public final int bitrate;

    public VideoEncoderSettings(int captureFrameRate, int encodeFrameRate, int bitrate) {
        this.captureFrameRate = captureFrameRate;
        this.encodeFrameRate = encodeFrameRate;
        this.bitrate = bitrate;
    }
}
