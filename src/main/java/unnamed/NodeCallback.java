package unnamed;

/**
 * The capture callback of a capture node (kind 0): results go to processing through the node's
 * output edge, failures to the node's error edge.
 */
public final class NodeCallback implements CaptureCallback {
    public final int kind;
    public final CaptureNode node;

    public NodeCallback(int kind, CaptureNode node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public void onCaptureCompleted(int requestId, Object result) {
        CaptureOutputSpec output = node.outputSpec;
        if (output != null) {
            output.outputSink.accept(result);
        }
    }

    @Override
    public void onCaptureFailed(int requestId, Object failure) {
        ((CaptureInputSpec) node.inputSpec).errorSink.accept(failure);
    }
}
