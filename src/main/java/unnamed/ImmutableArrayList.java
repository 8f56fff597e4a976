/*
 * Fixed-size list backed directly by the array passed in, which is stored rather than copied;
 * EMPTY shares one zero-length array.
 */
package unnamed;

public final class ImmutableArrayList extends AbstractSizedList {
    public static final ImmutableArrayList EMPTY = new unnamed.ImmutableArrayList(new Object[0]);
    public final Object[] elements;

    public ImmutableArrayList(Object[] elements) {
        super(elements.length, 0);
        this.elements = elements;
    }

    @Override
    public Object getElement(int i) {
        return this.elements[i];
    }
}
