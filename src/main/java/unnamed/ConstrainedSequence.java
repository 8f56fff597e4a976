package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/** Wraps a sequence so that it can be iterated only once. */
public final class ConstrainedSequence implements kotlin.sequences.Sequence {
    private final kotlin.sequences.Sequence source;
    private final AtomicBoolean used = new AtomicBoolean();

    public ConstrainedSequence(kotlin.sequences.Sequence source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        if (used.getAndSet(true)) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return source.iterator();
    }
}
