package unnamed;

/**
 * The first node of the photo pipeline: it owns the readers frames arrive in and forwards images
 * and capture results to processing. activeRequest is the capture in progress (null when idle);
 * bypassReader is set when captures bring no metadata.
 */
public final class CaptureNode {
    public Object activeRequest;
    public ImageReaderProxy bypassReader;
    /** The CaptureInputSpec, set once. */
    public Object inputSpec;
    /** The SafeReaderProxy of the primary stream, set once. */
    public Object primaryReader;
    /** The SafeReaderProxy of the secondary stream when two formats are captured. */
    public Object secondaryReader;
    public CaptureOutputSpec outputSpec;
}
