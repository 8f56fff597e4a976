package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** Adds each element it is given to a concurrent set; kind 4 collects property sources. */
public final class SetAddingConsumer implements Consumer<Object> {
    public final int kind;
    public final ConcurrentHashMap.KeySetView target;

    public SetAddingConsumer(int kind, ConcurrentHashMap.KeySetView target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object element) {
        target.add(element);
    }
}
