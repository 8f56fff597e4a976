package unnamed;

import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

/** A live view of a sequential list with each element passed through the transformer. */
public class TransformedList extends AbstractSequentialList {
    public final List list;
    public final Transformer transformer;

    public TransformedList(List list, Transformer transformer) {
        this.list = list;
        this.transformer = transformer;
    }

    @Override
    public ListIterator listIterator(int index) {
        ListIterator source = list.listIterator(index);
        return new ListIterator() {
            public boolean hasNext() { return source.hasNext(); }
            public Object next() { return transformer.transform((Inputs) source.next()); }
            public boolean hasPrevious() { return source.hasPrevious(); }
            public Object previous() { return transformer.transform((Inputs) source.previous()); }
            public int nextIndex() { return source.nextIndex(); }
            public int previousIndex() { return source.previousIndex(); }
            public void remove() { source.remove(); }
            public void set(Object o) { throw new UnsupportedOperationException(); }
            public void add(Object o) { throw new UnsupportedOperationException(); }
        };
    }

    @Override
    public int size() {
        return list.size();
    }
}
