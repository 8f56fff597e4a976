package unnamed;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** A live view of a random-access list with each element passed through the transformer. */
public final class RandomAccessTransformedList extends AbstractList implements RandomAccess {
    public final List list;
    public final Transformer transformer;

    public RandomAccessTransformedList(List list, Transformer transformer) {
        this.list = list;
        this.transformer = transformer;
    }

    @Override
    public Object get(int index) {
        return transformer.transform((Inputs) list.get(index));
    }

    @Override
    public Object remove(int index) {
        return transformer.transform((Inputs) list.remove(index));
    }

    @Override
    public int size() {
        return list.size();
    }
}
