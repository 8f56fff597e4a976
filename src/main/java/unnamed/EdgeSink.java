package unnamed;

import java.util.function.Consumer;

/** One edge between pipeline nodes: values put in are handed to the consumer set on it. */
public final class EdgeSink implements Consumer<Object> {
    public Consumer<Object> consumer;

    @Override
    public void accept(Object value) {
        Consumer<Object> target = consumer;
        if (target == null) {
            throw new IllegalStateException("No consumer is linked to this edge");
        }
        target.accept(value);
    }
}
