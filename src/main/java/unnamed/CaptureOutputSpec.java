package unnamed;

import java.util.List;

/**
 * The edge from a capture node to processing: the sink images (and capture results) go to, the
 * sink for failures, the input format and the output formats asked for.
 */
public final class CaptureOutputSpec {
    public final EdgeSink outputSink;
    public final EdgeSink errorSink;
    public final int inputFormat;
    public final List outputFormats;

    public CaptureOutputSpec(EdgeSink outputSink, EdgeSink errorSink, int inputFormat, List outputFormats) {
        this.outputSink = outputSink;
        this.errorSink = errorSink;
        this.inputFormat = inputFormat;
        this.outputFormats = outputFormats;
    }
}
