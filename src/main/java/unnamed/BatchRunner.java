package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Collects items and hands them on as one batch when flushed; pendingTask is a scheduled flush. */
public final class BatchRunner {
    private final List<Object> items = new ArrayList<>();
    private final Consumer<List<Object>> sink;
    public Runnable pendingTask;

    public BatchRunner(Consumer<List<Object>> sink) {
        this.sink = sink;
    }

    public synchronized void add(Object item) {
        items.add(item);
    }

    public void flush() {
        List<Object> batch;
        synchronized (this) {
            if (items.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(items);
            items.clear();
        }
        sink.accept(batch);
    }
}
