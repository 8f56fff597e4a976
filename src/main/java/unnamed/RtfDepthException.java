package unnamed;

/**
 * Thrown by the attachment text extraction when a preview limit is passed. TextExtractor keeps
 * what was read so far and marks the result truncated.
 */
public final class RtfDepthException extends RuntimeException {
    public RtfDepthException() {
        super("RTF groups nested too deeply");
    }
}
