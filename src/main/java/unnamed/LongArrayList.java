package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * A list of primitive longs. Only the first size slots of array hold elements, and size never
 * exceeds array.length.
 */
public final class LongArrayList extends AbstractProtobufList implements RandomAccess, ExtendedSink, ListCopyable {

	public static final long[] EMPTY_ARRAY = new long[0];
	/**
	 * This shared empty list is immutable, so every mutating call fails in ensureIsMutable.
	 */
	public static final LongArrayList EMPTY_LIST = new LongArrayList(EMPTY_ARRAY, 0, false /* isMutable */);

	/**
	 * The backing store for the list.
	 */
	public long array[];

	/**
	 * The size of the list distinct from the length of the array. That is, it is the number of
	 * elements set in the list.
	 */
	public int size;

	/**
	 * Constructs a new {@code LongArrayList} with the provided data store.
	 *
	 * @param array The initial elements in the list.
	 * @param size The initial size of the list.
	 */
	public LongArrayList(long[] array, int size, boolean isMutable) {
		super(isMutable);
		this.array = array;
		this.size = size;
	}

	@Override
	public final void removeRange(int fromIndex, int toIndex) {
		ensureIsMutable();
		if (toIndex < fromIndex) {
			RangeErrors.fail("toIndex < fromIndex");
			return;
		}
		// Worked example: with size 5, removing [1,3) copies elements 3..4 into slots 1..2 and
		// leaves size 3. Stale values stay past size.
		System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
		size -= (toIndex - fromIndex);
		modCount++;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof LongArrayList)) {
			// Lists of any other type fall back to the superclass comparison.
			return super.equals(o);
		}
		LongArrayList other = (LongArrayList) o;
		if (size != other.size) {
			return false;
		}

		final long[] arr = other.array;
		for (int i = 0; i < size; i++) {
			if (array[i] != arr[i]) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		int result = 1;
		for (int i = 0; i < size; i++) {
			long value = array[i];
			// Per element this is Long.hashCode, and the 31 * result fold follows the
			// List.hashCode rule.
			int valueHash = (int) (value ^ (value >>> 32));
			result = 31 * result + valueHash;
		}
		return result;
	}

	/**
	 * Returns a mutable copy of this list whose backing array has the given capacity.
	 */
	@Override
	public final LongArrayList mutableCopyWithCapacity(int capacity) {
		if (capacity < size) {
			Checks.fail();
			return null;
		}
		// A capacity of 0 is reached only when size is 0, so the shared empty array can be reused.
		long[] newArray = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(array, capacity);
		return new LongArrayList(newArray, size, true);
	}

	@Override
	public final boolean add(Object element) {
		// A null element fails while unboxing to long.
		addLong((Long) element);
		return true;
	}

	public final void addLong(long element) {
		ensureIsMutable();

		if (size == array.length) {
			final int length = Capacities.grow(array.length, 3, 2, 1, 10);
			final long[] newArray = new long[length];

			System.arraycopy(array, 0, newArray, 0, size);
			array = newArray;
		}

		array[size++] = element;
	}

	@Override
	public final Object get(int index) {
		return getLong(index);
	}

	public final long getLong(int index) {
		checkIndex(index);
		return array[index];
	}

	@Override
	public final int size() {
		return size;
	}

	@Override
	public final Object set(int index, Object element) {
		long value = (Long) element;
		ensureIsMutable();
		checkIndex(index);
		long previousValue = array[index];
		array[index] = value;
		return previousValue;
	}

	@Override
	public final void add(int index, Object element) {
		long value = (Long) element;
		ensureIsMutable();

		// index == size is allowed and appends at the end.
		if (index < 0 || index > size) {
			RangeErrors.fail(MessageBuilder.build(size, index, (byte) 13, "Index:", ", Size:"));
			return;
		}

		if (size < array.length) {
			// Shift everything over to make room
			System.arraycopy(array, index, array, index + 1, size - index);
		} else {
			// Grow the backing array
			int length = Capacities.grow(array.length, 3, 2, 1, 10);
			long[] newArray = new long[length];

			// Copy the first part directly
			System.arraycopy(array, 0, newArray, 0, index);

			// Copy the rest shifted over by one to make room
			System.arraycopy(array, index, newArray, index + 1, size - index);
			array = newArray;
		}

		array[index] = value;
		size++;
		modCount++;
	}

	@Override
	public final Object remove(int index) {
		ensureIsMutable();
		checkIndex(index);
		long value = array[index];
		// Removing the last element needs no shift.
		if (index < size - 1) {
			System.arraycopy(array, index + 1, array, index, size - index - 1);
		}
		size--;
		modCount++;
		return value;
	}

	public final void checkIndex(int index) {
		if (index < 0 || index >= size) {
			RangeErrors.fail(MessageBuilder.build(size, index, (byte) 13, "Index:", ", Size:"));
		}
	}

	@Override
	public final boolean addAll(Collection collection) {
		ensureIsMutable();

		// Forces a NullPointerException for a null collection before any state changes.
		collection.getClass();

		if (!(collection instanceof LongArrayList)) {
			return super.addAll(collection);
		}

		LongArrayList list = (LongArrayList) collection;
		if (list.size == 0) {
			return false;
		}

		// Guards size + list.size against int overflow. For example, size MAX_VALUE - 2 cannot
		// take 3 more.
		int overflow = Integer.MAX_VALUE - size;
		if (overflow < list.size) {
			// We can't actually represent a list this large.
			throw new OutOfMemoryError();
		}

		int newSize = size + list.size;
		if (newSize > array.length) {
			// Grows to exactly newSize, with no spare capacity.
			array = Arrays.copyOf(array, newSize);
		}

		System.arraycopy(list.array, 0, array, size, list.size);
		size = newSize;
		modCount++;
		return true;
	}

	@Override
	public final boolean contains(Object o) {
		return indexOf(o) != -1;
	}

	@Override
	public final int indexOf(Object o) {
		// Values that are not Long, such as Integer, are never found.
		if (!(o instanceof Long)) {
			return -1;
		}
		long value = ((Long) o).longValue();
		int n = size;
		for (int i = 0; i < n; i++) {
			if (array[i] == value) {
				return i;
			}
		}
		return -1;
	}
}
