package unnamed;

import java.util.Arrays;

/** Binary search in sorted arrays. */
public final class SortedSearch {
    private SortedSearch() {
    }

    /**
     * Index of the first element at or above value (above only when inclusive is false), or the
     * array length when there is none. Equal runs resolve to their first element.
     */
    public static int ceilingIndex(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
            return index;
        }
        while (index < array.length && array[index] == value) {
            index++;
        }
        return index;
    }
}
