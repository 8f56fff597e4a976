/*
 * A single static helper keeps the first MediaItem seen for each key, then orders the survivors
 * with a five-step comparator; it returns a new ArrayList and leaves the input list untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Removes duplicate items by key and sorts the remaining ones.
 */
public abstract class DistinctSortedList {

    public static ArrayList distinctSorted(List<MediaItem> media) {
        // Remove duplicates by key, keeping the first occurrence
        LinkedHashMap<Object, MediaItem> map = new LinkedHashMap<>();
        for (MediaItem item : media) {
            map.putIfAbsent(item.key, item);
        }
        ArrayList<MediaItem> list = new ArrayList<>(map.values());

        // Each step is used only when all earlier steps tie: TimestampExtractor(0),
        // KeySelector(21), StepIndexKey(3), TimestampExtractor(1), then KeySelector(22).
        Comparator<MediaItem> cmp = Comparator.comparingLong(new TimestampExtractor(0))
                                                      .thenComparing(new KeySelector(21))
                                                      .thenComparingInt(new StepIndexKey(3))
                                                      .thenComparingLong(new TimestampExtractor(1))
                                                      .thenComparing(new KeySelector(22));
        // List.sort is stable, so items equal on all five steps keep their first-occurrence order.
        list.sort(cmp);
        return list;
    }
}
