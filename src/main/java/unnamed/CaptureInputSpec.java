package unnamed;

import android.util.Size;

import java.util.List;

/**
 * The input edge of a capture node: the size and format frames arrive in, the output formats
 * asked for, whether captures bring metadata, the sinks for requests and errors, and the
 * surfaces and callbacks the camera uses (set once while the node is built).
 */
public final class CaptureInputSpec {
    public final Size size;
    public final int inputFormat;
    public final List outputFormats;
    public final boolean noMetadata;
    public final EdgeSink requestSink;
    public final EdgeSink errorSink;
    public DeferredSurface surface;
    public DeferredSurface secondarySurface;
    public DeferredSurface postviewSurface;
    public CaptureCallback primaryCallback;
    public CaptureCallback secondaryCallback;

    public CaptureInputSpec(Size size, int inputFormat, List outputFormats, boolean noMetadata,
            EdgeSink requestSink, EdgeSink errorSink) {
        this.size = size;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
        this.noMetadata = noMetadata;
        this.requestSink = requestSink;
        this.errorSink = errorSink;
    }
}
