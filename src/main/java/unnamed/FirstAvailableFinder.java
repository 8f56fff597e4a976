/*
 * Returns the first item that is not unavailable; when every item is unavailable it falls back to
 * the first item, and it returns null for an empty list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class FirstAvailableFinder {
    public static MediaItem firstAvailable(ArrayList<MediaItem> items) {
        for (MediaItem item : items) {
            if (!item.isUnavailable()) return item;
        }
        return items.isEmpty() ? null : items.get(0);
    }
}
