package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the proofs that go into an export and puts them in order (DistinctSortedList).
 */
public final class ProofListFilter {
    private ProofListFilter() {
    }

    /**
     * Keeps included items whose file still exists, once per key, in the order of
     * DistinctSortedList: time, situation, capture order, capture time, id.
     */
    public static ArrayList<MediaItem> filter(List<MediaItem> items) {
        ArrayList<MediaItem> result = new ArrayList<>();
        for (MediaItem item : items) {
            if (item != null && item.included && !item.isUnavailable()) {
                result.add(item);
            }
        }
        return DistinctSortedList.distinctSorted(result);
    }
}
