package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.UnaryOperator;

/**
 * A result slot updated without locks (through resultUpdater), and a state transformation: the
 * change a dispatcher applies to its current state to get the next one.
 */
public class ResultHolder {
    public static final AtomicReferenceFieldUpdater<ResultHolder, Object> resultUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ResultHolder.class, Object.class, "result");

    public volatile Object result;
    public final UnaryOperator<Object> transformation;

    public ResultHolder(Object initial, UnaryOperator<Object> transformation) {
        this.result = initial;
        this.transformation = transformation;
    }

    /** The state that follows the given one. */
    public final Object transform(Object state) {
        return transformation.apply(state);
    }
}
