package unnamed;

import android.util.Range;

/** Video settings of a recording: quality choice, frame rate, bitrate range and aspect ratio. */
public final class VideoSettings {
    public final CameraProvider2 qualitySelector;
    public final int encodeFrameRate;
    public final Range bitrate;
    public final int aspectRatio;

    public VideoSettings(CameraProvider2 qualitySelector, int encodeFrameRate, Range bitrate, int aspectRatio) {
        this.qualitySelector = qualitySelector;
        this.encodeFrameRate = encodeFrameRate;
        this.bitrate = bitrate;
        this.aspectRatio = aspectRatio;
    }

    /** A builder with the defaults: any bitrate, frame rate and aspect ratio left to the camera. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public CameraProvider2 qualitySelector;
        public int encodeFrameRate = 0;
        public Range bitrate = new Range<>(1, Integer.MAX_VALUE);
        public int aspectRatio = -1;

        public VideoSettings build() {
            return new VideoSettings(qualitySelector, encodeFrameRate, bitrate, aspectRatio);
        }
    }
}
