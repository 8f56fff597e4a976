package unnamed;

/** An immutable list backed by an array. */
public final class RegularImmutableList extends ConfigValue {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    public final Object[] array;
    public final int length;

    public RegularImmutableList(Object[] array) {
        this.array = array;
        this.length = array.length;
    }

    @Override
    public Object get(int index) {
        return array[Assertions2.checkIndex(index, length)];
    }

    @Override
    public int size() {
        return length;
    }
}
