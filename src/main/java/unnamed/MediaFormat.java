package unnamed;

/** The format a video decoder is set up with: mime type, size and frame rate. */
public final class MediaFormat {
    public final String mimeType;
    public final int width;
    public final int height;
    public final float frameRate;

    public MediaFormat(String mimeType, int width, int height, float frameRate) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    /** The platform format with the same values. */
    public android.media.MediaFormat toPlatform() {
        android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat(mimeType, width, height);
        if (frameRate > 0) {
            format.setFloat(android.media.MediaFormat.KEY_FRAME_RATE, frameRate);
        }
        return format;
    }
}
