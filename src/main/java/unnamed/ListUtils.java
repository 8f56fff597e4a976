/*
 * Static helpers that build lists from one element or from varargs, and find a list's last index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListUtils {
    public static int lastIndex(List list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static List singletonList(Object element) {
        List list = Collections.singletonList(element);
        return list;
    }

    public static List listOf(Object... elements) {
        // No arguments gives the shared EmptyListInstance; otherwise the list is fixed-size and
        // backed by the array, so writes show through.
        return elements.length > 0 ? Arrays.asList(elements) : EmptyListInstance.INSTANCE;
    }

    public static ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayIterable(elements, true));
    }
}
