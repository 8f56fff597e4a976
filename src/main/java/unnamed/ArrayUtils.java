/*
 * Static helpers that fill a range of an array with one value, copy a half-open range between
 * arrays, and collect the non-null elements of an array into a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class ArrayUtils extends IndexChecks {
    public static final void fill(Object[] objArr, ArrayElement value, int fromIndex, int toIndex) {
        Arrays.fill(objArr, fromIndex, toIndex, value);
    }

    /**
     * Copies endIndex - startIndex elements, so startIndex 2 and endIndex 5 move three bytes, and
     * System.arraycopy throws if either range leaves its array.
     */
    public static void copyBytes(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjects(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Keeps the original order, so an all-null or empty array gives an empty list.
     */
    public static ArrayList nonNullElements(Object[] objArr) {
        ArrayList destination = new ArrayList();
        for (Object obj : objArr) {
            if (obj != null) {
                destination.add(obj);
            }
        }
        return destination;
    }
}
