package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Picks the proofs that go into an export and puts them in capture order.
 */
public final class ProofListFilter {
    private ProofListFilter() {
    }

    /**
     * Keeps included items whose file still exists, sorted by capture time (undated last), then
     * by capture order.
     */
    public static ArrayList<MediaItem> filter(List<MediaItem> items) {
        ArrayList<MediaItem> result = new ArrayList<>();
        for (MediaItem item : items) {
            if (item != null && item.included && !item.isUnavailable()) {
                result.add(item);
            }
        }
        result.sort((a, b) -> {
            Date first = a.capturedAt;
            Date second = b.capturedAt;
            if (first != null && second != null && !first.equals(second)) {
                return first.compareTo(second);
            }
            if (first == null != (second == null)) {
                return first == null ? 1 : -1;
            }
            return Integer.compare(a.captureOrder, b.captureOrder);
        });
        return result;
    }
}
