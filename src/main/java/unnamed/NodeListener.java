package unnamed;

import java.util.function.Consumer;

/**
 * What a capture node does with values on its input edges. Mode 0 takes a new capture request;
 * mode 1 does the same for captures without metadata, whose images come through the bypass
 * reader; mode 2 takes a failure, which ends the active request and is passed to processing.
 */
public final class NodeListener implements Consumer<Object> {
    public final CaptureNode node;
    public final int mode;

    public NodeListener(CaptureNode node, int mode) {
        this.node = node;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        switch (mode) {
            case 0:
                node.activeRequest = value;
                return;
            case 1:
                if (node.bypassReader == null) {
                    throw new IllegalStateException("No bypass reader for a capture without metadata");
                }
                node.activeRequest = value;
                return;
            default:
                node.activeRequest = null;
                if (node.outputSpec != null) {
                    node.outputSpec.errorSink.accept(value);
                }
        }
    }
}
