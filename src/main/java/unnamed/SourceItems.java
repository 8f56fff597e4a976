package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Items handed over by a source, in order. */
public final class SourceItems implements Iterable<Object> {
    public final List<Object> items;

    public SourceItems(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
