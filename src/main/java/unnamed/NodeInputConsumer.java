package unnamed;

import java.util.function.Consumer;

/** The input edges of a processing node: mode 0 carries images to process, mode 1 failures. */
public final class NodeInputConsumer implements Consumer<Object> {
    public final ProcessingNode node;
    public final int mode;

    public NodeInputConsumer(ProcessingNode node, int mode) {
        this.node = node;
        this.mode = mode;
    }

    @Override
    public void accept(Object value) {
        if (mode == 0) {
            node.process(value);
        } else {
            node.fail(value instanceof Throwable ? (Throwable) value : new IllegalStateException(String.valueOf(value)));
        }
    }
}
