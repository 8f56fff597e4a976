package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/** An object repeated-field list backed by an ArrayList; EMPTY is the shared frozen empty list. */
public class ProtoArrayList extends ProtoListBase {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList<>(0), false);

    private final ArrayList<Object> elements;

    public ProtoArrayList(ArrayList<Object> elements, boolean mutable) {
        super(mutable);
        this.elements = elements;
    }

    public ProtoArrayList() {
        this(new ArrayList<>(10), true);
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList<Object> copy = new ArrayList<>(capacity);
        copy.addAll(elements);
        return new ProtoArrayList(copy, true);
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        Object old = elements.set(index, element);
        modCount++;
        return old;
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        Object old = elements.remove(index);
        modCount++;
        return old;
    }

    @Override
    public String toString() {
        return Arrays.toString(elements.toArray());
    }
}
