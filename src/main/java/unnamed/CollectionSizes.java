package unnamed;

import java.util.Collection;

/** Capacity hints for new collections. */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    /** The size of a collection, or fallback for other iterables. */
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }
}
