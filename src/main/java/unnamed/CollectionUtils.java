package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** Collection helpers in the Kotlin stdlib style. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The size of a collection, or the fallback for other iterables. */
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }

    /** A set keeping the iteration order of the items. */
    public static Set toSet(Iterable<?> items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object o : items) {
            set.add(o);
        }
        return set;
    }

    /**
     * Joins the items; a null separator, prefix or postfix takes the Kotlin default (", " and
     * empty). The transform, if given, maps each item to its text.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int defaultsMask) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object o : items) {
            if (count++ > 0) {
                sb.append(separator == null ? ", " : separator);
            }
            sb.append(transform == null ? String.valueOf(o) : (CharSequence) transform.invoke(o));
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }
}
