package unnamed;

/**
 * A failure while processing or uploading a frame, with the presentation time of the frame it
 * concerns (-9223372036854775807 when unknown).
 */
public final class UploadRequest extends Exception {
    public final long presentationTimeUs;

    public UploadRequest(String message) {
        this(message, null, -9223372036854775807L);
    }

    public UploadRequest(String message, Throwable cause, long presentationTimeUs) {
        super(message, cause);
        this.presentationTimeUs = presentationTimeUs;
    }

    /** Wraps {@code cause}; an UploadRequest is returned as it is. */
    public static UploadRequest from(long presentationTimeUs, Exception cause) {
        if (cause instanceof UploadRequest) {
            return (UploadRequest) cause;
        }
        return new UploadRequest(cause.getMessage(), cause, presentationTimeUs);
    }

    /** The failure of an upload, reported to its callback. */
    public static UploadRequest failed(long presentationTimeUs, Exception cause) {
        return new UploadRequest("Upload failed: " + cause.getMessage(), cause, presentationTimeUs);
    }
}
